/*
 * Shows a paged list of storage capacity figures, by slot or by warehouse, for the current shop.
 * Startup first asks the server which mode applies (getSet), and only that reply triggers the
 * first page request (getDataList). Later pages come from the load-more gesture, and the search
 * button restarts at page one. Both requests share one response listener, which tells them apart
 * by the inherited condition field set just before each request. A reply is therefore read as
 * belonging to whichever request was started last.
 */
package com.solrinix.app.qianzhicang.storagesize;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述：仓库容量
 */

public class StorageSizeActivity extends BaseActivity {
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select_condition)
    TextView tv_select_condition;
    @BindView(R.id.tv_select_condition_title)
    TextView tv_select_condition_title;
    @BindView(R.id.iv_clear_condition)
    ImageView iv_clear_condition;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    /**
     * Values written to condition to mark which request is in flight.
     */
    private static final int GET_SET = 1;
    private static final int GET_DATA = 2;

    /**
     * The page counter starts at 1. totalPage is replaced from each successful list reply and caps
     * load-more.
     */
    private int pageNo = 1;
    private int totalPage = 1;

    /**
     * Backing list shared with the adapter. Pages are appended to this same instance and the
     * adapter is then notified.
     */
    private List<StorageSizeListBean.DataBean> retailStoreList = new ArrayList<>();
    /**
     * set is the mode string from the getSet reply; selectId is the picker's chosen id, null until
     * a pick and empty after clearing.
     */
    private String set, selectId;
    private StorageSizeListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_size);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // For the two correlation types matched here, the title bar, back icon and search button
        // switch to the light-colored resources. Any other value keeps the layout defaults.
        String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");
        if (correlationType.equals("客户") || correlationType.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
        }
        // initData must run first, because it registers the response listener that getSet's reply
        // depends on.
        initData();
        getSet();
    }

    private void initData() {
        listAdapter = new StorageSizeListAdapter(retailStoreList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Pull-to-refresh is off; only load-more at the bottom fetches further data.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Example: with totalPage 3, reaching the end on page 1 loads page 2, and on page
                // 2 loads page 3. On page 3 no request is sent and the footer closes after a 500
                // ms delay.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    pageNo++;
                    getDataList();
                }
            }
        });
    }

    public void getSet() {
        // The dialog stays up through a successful getSet, since that reply chains straight into
        // getDataList, whose reply dismisses it.
        myProgressDialog.show();
        condition = GET_SET;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(base_url
                + "/PhoneBeforeComWarehouseComStorageLoadAction.do?method=getSet", params);
    }

    public void getDataList() {
        myProgressDialog.show();
        condition = GET_DATA;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");
        // Sends the mode from getSet and the current pick; pageNo selects which page is appended.
        params.addBodyParameter("set", set);
        params.addBodyParameter("selectId", selectId);
        netUtil.getNetGetRequest(base_url
                + "/PhoneBeforeComWarehouseComStorageLoadAction.do?method=listStorage", params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String jsonData, String url) {
            try {
                if (condition == GET_SET) {
                    JSONObject object = new JSONObject(jsonData);
                    if (object.getString("state").equals("1")) {
                        set = object.getString("set");
                        // Only "0" and "1" change the label; any other value leaves the label as
                        // laid out. The adapter shows warehouse names for every value except "0".
                        if (set.equals("0")) {
                            tv_select_condition_title.setText("货位");
                        } else if (set.equals("1")) {
                            tv_select_condition_title.setText("仓库");
                        }
                        // The adapter reads set for every row it binds, so it is handed over
                        // before the first page is requested.
                        listAdapter.setSet(set);
                        getDataList();
                    } else {
                        myProgressDialog.dismiss();
                        ToastUtil.showShortToast(object.getString("message"));
                    }
                } else if (condition == GET_DATA) {
                    // The load-more footer is closed for every list reply, success or not, so it
                    // does not keep spinning.
                    myProgressDialog.dismiss();
                    mSmartRefreshLayout.finishLoadMore();
                    StorageSizeListBean bean = ParseUtils.parseJson(jsonData, StorageSizeListBean.class);
                    if (bean.getState()==1) {
                        totalPage = bean.getTotalPage();
                        List<StorageSizeListBean.DataBean> addBeanList = bean.getData();
                        // Rows are appended, not replaced. A fresh search relies on onViewClicked
                        // having cleared the list and reset pageNo beforehand.
                        retailStoreList.addAll(addBeanList);
                        // The empty-result toast fires only for page one, so an empty later page
                        // stays silent.
                        if (pageNo ==1 && addBeanList.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                        }
                        listAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(StorageSizeActivity.this, bean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception while handling a reply ends here, including JSON that fails to
                // parse. The handler shows the alert dialog with a re-login message and creates
                // that dialog only if none exists yet.
                if (alertDialog == null) {
                    showAlertDialog();
                }
                myProgressDialog.dismiss();
                mTextViewMsg.setText("登录超时请重新登录");
            }
        }

        @Override
        public void onResponseFailure(String exception, String url) {
            // Returns early while the activity is finishing, so no dialog is touched on a closing
            // screen.
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null)
                myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            // The message is chosen by substring. Text containing "SocketTimeoutException" matches
            // "TimeoutException" and gets the timeout message, and "Connection refused" gets the
            // server-check message. Anything else is shown as the raw exception text.
            if(exception.contains("timed out")||exception.contains("TimeoutException")){
                ZCUtils.showMsg(StorageSizeActivity.this, "连接超时，请稍候重试！");
            }else if(exception.contains("refused")){
                ZCUtils.showMsg(StorageSizeActivity.this, "检查服务器是否开启");
            }else{
                ZCUtils.showMsg(StorageSizeActivity.this, exception);
            }
        }
    };

    @OnClick({R.id.ib_back, R.id.tv_select_condition, R.id.iv_clear_condition,R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_select_condition:
                Intent intent = new Intent(StorageSizeActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "仓库货位");
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("set", set);
                // Request code 1 is the one onActivityResult checks; the current set is passed
                // along with the request.
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_clear_condition:
                // Clearing affects only the next request; rows already shown stay until a search.
                selectId = "";
                tv_select_condition.setText("");
                iv_clear_condition.setVisibility(View.GONE);
                break;
            case R.id.btn_search:
                // pageNo and the list are reset before fetching, so page one replaces the old
                // results instead of being appended after them.
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
        }
    }

    /**
     * Left empty; clicks on the bound views go to onViewClicked instead.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Only result code 2 with a non-empty name is accepted. The id is then stored
            // alongside the displayed name, and the clear icon is shown.
            if (resultCode == 2) {
                String name = data.getStringExtra("Name");
                if (!TextUtils.isEmpty(name)) {
                    tv_select_condition.setText(name);
                    selectId = data.getStringExtra("Id");
                    iv_clear_condition.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
