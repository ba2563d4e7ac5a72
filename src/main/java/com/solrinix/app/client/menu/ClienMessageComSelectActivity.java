/*
 * Lets the user search companies by name on a paged server endpoint and returns the tapped
 * company's Id and Name to the calling screen with result code 2. onCreate builds the views, wires
 * the listeners and, when connected, requests the first page. The search button clears resultList
 * and resets pageNo before requesting. Pulling up from the end of the list requests the next page.
 * getDataFromNet raises pageNo before each request, and MyOnResponseListener either appends the
 * returned rows to resultList and updates hasMoreData from the total page count, or lowers pageNo
 * again when the request fails.
 */
package com.solrinix.app.client.menu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ClientListBean;
import com.solrinix.app.supportsale.ClientInfoQueryAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户信息选择公用
 */
public class ClienMessageComSelectActivity extends BaseActivity {

    public static final String ISADD="isadd";//是否添加客户


    @ViewInject(R.id.lv_clientselect_query)
    private PullToRefreshListView mPullToRefreshListView;// 展示客户查询信息的listview
    @ViewInject(R.id.et_input)
    private EditText etClientQueryInput;// 输入的信息
    @ViewInject(R.id.btn_search)
    private Button btnClientQuerySearch;// 查询按钮
    @ViewInject(R.id.iv_clear)
    private ImageView ivClientQueryClear;// 清除文字按钮
    /**
     * Number of the last page requested; it is raised before sending and lowered on failure, so a
     * later pull asks for the same page again, e.g. 0 becomes 1 on send and returns to 0 if that
     * request fails.
     */
    private int pageNo; //页码值用于网络请求
    /**
     * The same list is handed to the adapter, so rows change only by editing this list and then
     * calling notifyDataSetChanged.
     */
    private List<ClientListBean.ResultEntity> resultList;
    private ClientInfoQueryAdapter clientInfoAdapter;// 客商信息选择适配器
    private String maxComListUrl;// 查询客户的url
    /**
     * Starts false and is set only when a non-empty page arrives: false when that page equals
     * totalPage, true otherwise.
     */
    public boolean hasMoreData;

    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;


    /**
     * Views must be injected before initData and setLinstener touch them, and the response
     * listener must be registered before the first getDataFromNet so that its reply is handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_clientmessage_comselect);
        ViewUtils.inject(this);
        initData();
        setLinstener();
        if (isConnected) {
            myProgressDialog.show();
            getDataFromNet();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setLinstener() {
        ibBack.setOnClickListener(this);
        btnClientQuerySearch.setOnClickListener(this);
        // 没有更多数据时拦截触摸事件
        mPullToRefreshListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true reports the touch as consumed, so while hasMoreData is false the
                // touch is not passed on as unhandled.
                return !hasMoreData;
            }
        });
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                //将选中的公司通过Intent返回给上一个界面
                Intent intent = new Intent();
                // Position counts the pull-to-refresh header row at index 0, so position-1 maps the
                // tapped row onto resultList; the header itself would give index -1.
                intent.putExtra("Id",resultList.get(position-1).getId());
                intent.putExtra("Name",resultList.get(position-1).getName());
                // The caller receives result code 2 with the extras "Id" and "Name" of the tapped
                // row.
                setResult(2,intent);
                finish();

            }
        });
        // Replies to requests sent through netUtil are delivered to this listener, so it is set
        // before any request is issued.
        myOnResponseListener = new MyOnResponseListener();// 设置网络监听
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        mPullToRefreshListView.setOnRefreshListener(new MyOnRefreshListener());
        mTextViewOperate.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {

        myOnResponseListener = null;
        super.onDestroy();

    }

    private void initData() {
        rlTitle.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);
        maxComListUrl = base_url + "/MobilePhoneAction.do?method=getCom";
        // Only a pull from the bottom triggers MyOnRefreshListener, which loads the next page;
        // there is no pull-down reload.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);// 设置只能上拉刷新
        resultList = new ArrayList<>();
        clientInfoAdapter = new ClientInfoQueryAdapter(ClienMessageComSelectActivity.this,resultList);
        mPullToRefreshListView.setAdapter(clientInfoAdapter);
        etClientQueryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown for any non-empty text, and a fresh click listener is
                // attached on each change, replacing the previous one.
                if (!TextUtils.isEmpty(s) && ivClientQueryClear != null) {
                    ivClientQueryClear.setVisibility(View.VISIBLE);
                    ivClientQueryClear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (etClientQueryInput != null) {
                                etClientQueryInput.getText().clear();
                                // 删除文字后把叉号去掉
                                ivClientQueryClear.setVisibility(View.GONE);
                            }
                        }
                    });
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Hides the icon whenever the text becomes empty, whether it was deleted from the
                // keyboard or by the clear icon.
                if (etClientQueryInput.getText().toString().equals("")) {
                    // 删除文字后把叉号去掉
                    ivClientQueryClear.setVisibility(View.GONE);
                }
            }
        });
    }


    // 监听器
    MyOnResponseListener myOnResponseListener = null;

    @Override
    public void onClick(View view) {
        if(ZCUtils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_search:
                // judgeNetWork refreshes isConnected first; when offline, the current list and
                // page number are left untouched.
                judgeNetWork();
                if (isConnected) {
                    // A new search discards the old rows and resets pageNo to 0, so getDataFromNet
                    // asks for page 1 and the results replace the old ones instead of being
                    // appended.
                    resultList.clear();
                    pageNo=0;
                    myProgressDialog.show();
                    hideSoftKeyboard();// 隐藏输入法
                    getDataFromNet();// 获取数据

                }
                break;
            case R.id.ib_back:
                finish();
                break;

            default:
                break;
        }
    }
    private void getDataFromNet() {

        // Incremented before use, so pageNo always equals the page being requested, e.g. 0 becomes
        // 1 for the first call.
        pageNo++;
        String scanBarCode = etClientQueryInput.getText().toString();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("pageNo", pageNo + "");
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // The current input text is read on every call, so a pull-up for more rows reuses whatever
        // is in the box at that moment; empty text is sent as an empty comName.
        requestParams.addBodyParameter("comName", scanBarCode);
        netUtil.getNetGetRequest(maxComListUrl, requestParams);
    }


    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String dataUrl) {
            // Replies that arrive after the activity has begun finishing are ignored.
            if (isFinishing()){
                return;
            }
            myProgressDialog.dismiss();
            try {
                ClientListBean clientBean = ParseUtils.parseJson(result, ClientListBean.class);
                // State 1 is success; any other state lowers pageNo and shows the server's
                // message.
                if(clientBean.getState()==1){
                    // An empty page shows a notice and leaves hasMoreData as it was. Example with
                    // totalPage 3: pages 1 and 2 set it to true, and page 3 sets it to false.
                    if(clientBean.getResult().size()==0){
                        ZCUtils.showMsg(ClienMessageComSelectActivity.this, "暂无数据");
                    }else {
                        if(clientBean.getTotalPage() == pageNo){
                            hasMoreData = false;
                        }else {
                            hasMoreData = true;
                        }
                    }
                    // Rows are appended, so later pages extend the list; onRefreshComplete ends
                    // the pull indicator.
                    resultList.addAll(clientBean.getResult());
                    clientInfoAdapter.notifyDataSetChanged();
                    // 刷新结束
                    mPullToRefreshListView.onRefreshComplete();
                }else{
                    pageNo--;
                    mPullToRefreshListView.onRefreshComplete();
                    ZCUtils.showMsg(ClienMessageComSelectActivity.this, clientBean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or handling the reply is shown as a login timeout.
                // The dialog is built only once, its cancel button is hidden, and OK finishes all
                // activities.
                if (alertDialog == null) {
                    showAlertDialog();
                    // 隐藏取消按钮
                    mButtonNO.setVisibility(View.GONE);
                    // 点击确定按钮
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
        public void onResponseFailure(String result, String dataUrl) {
            //判断界面是否已经销毁
            if (isFinishing()){
                return;
            }
            if(myProgressDialog != null){
                myProgressDialog.dismiss();
            }
            // Undoes the increment from getDataFromNet, so the failed page is requested again on
            // the next pull.
            pageNo--;
            mPullToRefreshListView.onRefreshComplete();
            // The reply text is matched by substrings: timeout wording first, then "refused", and
            // any other text is shown as is.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(ClienMessageComSelectActivity.this, "连接超时，请稍候重试！");

            } else if (result.contains("refused")) {
                ZCUtils.showMsg(ClienMessageComSelectActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ClienMessageComSelectActivity.this, result);
            }
        }
    }

    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
            // Each pull-up fetches the page after pageNo using the current search text.
            getDataFromNet();
        }
    }

}
