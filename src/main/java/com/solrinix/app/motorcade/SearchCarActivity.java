/*
 * Searches the server's list of client cars by company, car type, car number and registration
 * mark, and shows the matches in a paged list. onCreate binds the views, builds the adapter and
 * the load-more handler in initData, then requests page 1 through the shared netUtil. A single
 * response listener appends each accepted page to retailStoreList and updates totalPage. pageNo,
 * totalPage and retailStoreList are shared by the search button, load-more and that listener, and
 * the company and car-type filters arrive as ids from ClientInfoQueryActivity through
 * onActivityResult.
 */
package com.solrinix.app.motorcade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.motorcade.adapter.SearchCarAdapter;
import com.solrinix.app.motorcade.bean.SearchCarBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 便捷找车
 */
public class SearchCarActivity extends BaseActivity {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.et_tag)
    EditText et_tag;
    @BindView(R.id.tv_cartype)
    TextView tvCartype;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.iv_clear_company)
    ImageView iv_clear_company;
    @BindView(R.id.iv_clear_cartype)
    ImageView iv_clear_cartype;
    @BindView(R.id.tv_count)
    TextView tv_count;
    /**
     * Ids of the chosen company and car type; they stay null until a pick returns, are reset by
     * the clear icons, and are sent as filters on every request.
     */
    private String managementComId, carTypeId;
    private SearchCarAdapter searchCarAdapter;
    /**
     * Backing list shared with the adapter; pages are appended to it rather than replacing it, so
     * the adapter shows new rows only after notifyDataSetChanged.
     */
    private List<SearchCarBean.ResultBean> retailStoreList = new ArrayList<>();
    /**
     * pageNo is the page last requested; totalPage is taken from each accepted response and starts
     * at 1, so load-more is refused until a response reports more pages.
     */
    private int pageNo = 1;
    private int totalPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_car);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Binding must happen before tvTitle is used and before initData, which touches
        // mRecyclerView and mSmartRefreshLayout.
        ButterKnife.bind(this);
        String stringExtra = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(stringExtra)) {
            tvTitle.setText(stringExtra);
        }
        // initData installs the response listener on netUtil, so it has to run before the first
        // getDataList.
        initData();
        getDataList();
    }

    private void initData() {
        // The item click reads the same list by position and passes that row's id to the detail
        // screen.
        searchCarAdapter = new SearchCarAdapter(base_url, retailStoreList);
        searchCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchCarActivity.this, SearchCarDetailActivity.class);
                intent.putExtra("id", retailStoreList.get(position).getId());
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(searchCarAdapter);

        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Only load-more is enabled; a fresh first page comes from the search button instead of
        // pull-to-refresh.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With pageNo 3 and totalPage 3 no request is sent and the footer closes after 500
                // ms; with pageNo 2 and totalPage 3, page 3 is requested.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    // pageNo is advanced before the request and is rolled back if that page
                    // fails, so the next load-more asks for it again.
                    pageNo++;
                    getDataList();
                }
            }
        });
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String response, String extra) {
            // The response can arrive after the screen has started closing; returning early keeps
            // it from touching the dialogs and views of a finishing activity.
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            // endRefresh runs before parsing, so the loading footer closes even if parsing then
            // throws.
            endRefresh();
            try {
                SearchCarBean bean = ParseUtils.parseJson(response, SearchCarBean.class);

                // State "1" means the page was accepted; its rows are added after earlier pages,
                // so 10 rows on page 2 after 10 on page 1 leave 20 in the list.
                if (bean.getState().equals("1")) {
                    tv_count.setText(bean.getTotalCount());

                    totalPage = bean.getTotalPage();
                    List<SearchCarBean.ResultBean> result = bean.getResult();
                    retailStoreList.addAll(result);
                    // The empty-data toast is limited to the first page; an empty later page
                    // simply adds nothing.
                    if (pageNo == 1 && result.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    searchCarAdapter.notifyDataSetChanged();

                } else {
                    // On a rejected page the counter steps back so the next load-more asks for the
                    // same page again; it never goes below 1.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    ZCUtils.showMsg(SearchCarActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any failure in parsing or handling the response is treated as an expired login;
                // the null check stops the dialog from being rebuilt while alertDialog is set, and
                // OK finishes every activity through activityManager.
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
        public void onResponseFailure(String error, String extra) {
            if (isFinishing())
                return;
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            endRefresh();
            if (pageNo > 1) {
                pageNo--;
            }

            // The error text is matched by substring: timeouts and refused connections get fixed
            // messages, and any other error is shown as received.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(SearchCarActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(SearchCarActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SearchCarActivity.this, error);
            }

        }
    };

    /**
     * Sends the current pageNo and every filter in one request; the reply goes to
     * mOnResponseNetFinishListener, which either appends the page or rolls pageNo back.
     */
    public void getDataList() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // search is always sent empty; the text filters are carNum and registrationMark, read from
        // the two edit fields each time a request is made.
        params.addBodyParameter("search", "");
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("managementComId", managementComId);
        params.addBodyParameter("carTypeId", carTypeId);
        params.addBodyParameter("carNum", et_number.getText().toString());
        params.addBodyParameter("registrationMark", et_tag.getText().toString());
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=listClientCar", params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }

    }

    @OnClick({R.id.ib_back, R.id.tv_company, R.id.iv_clear_company, R.id.tv_cartype, R.id.iv_clear_cartype, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_company:
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "管理公司");
                intent.putExtra("QUERYACTIVITY", true);
                // Request codes 100 and 101 let onActivityResult tell a company pick from a
                // car-type pick.
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_clear_company:
                // Clearing a filter only resets it locally; the list is not reloaded until the
                // search button is pressed.
                managementComId = "";
                tvCompany.setText("");
                iv_clear_company.setVisibility(View.GONE);
                break;
            case R.id.tv_cartype:
                Intent intent2 = new Intent(this, ClientInfoQueryActivity.class);
                intent2.putExtra("QUERYTITLE", "车型");
                intent2.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent2, 101);
                break;
            case R.id.iv_clear_cartype:
                carTypeId = "";
                tvCartype.setText("");
                iv_clear_cartype.setVisibility(View.GONE);
                break;
            case R.id.btn_search:
                // A new search restarts from page 1 with an empty list, so rows found under the
                // old filters are not mixed with the new ones.
                pageNo = 1;
                retailStoreList.clear();
                searchCarAdapter.notifyDataSetChanged();
                getDataList();
                break;
        }
    }


    /**
     * Checks the layout state so that only the animation actually running is finished; the null
     * checks cover calls made after the views are unbound.
     */
    public void endRefresh() {
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the picker is accepted, and any other code leaves the filter
        // unchanged; the returned id becomes the filter, while the name is only displayed.
        if (requestCode == 100 && resultCode == 2) {
            managementComId = data.getStringExtra("id");
            String clientname = data.getStringExtra("name");
            tvCompany.setText(clientname);
            iv_clear_company.setVisibility(View.VISIBLE);
        } else if (requestCode == 101 && resultCode == 2) {
            carTypeId = data.getStringExtra("id");
            String clientname = data.getStringExtra("name");
            tvCartype.setText(clientname);
            iv_clear_cartype.setVisibility(View.VISIBLE);
        }
    }
}
