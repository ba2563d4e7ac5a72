/*
 * Shows a paged client list, with a company filter and four date-range tabs, for whichever of
 * three list reports the screen title names. onCreate binds the views, applies any preset tab and
 * company from the intent, registers the network listener, and requests page 1. Each response
 * appends its rows to retailStoreList, which the adapter shares, and updates totalPage. Load-more
 * then steps pageNo until it reaches totalPage. A search or tab change resets pageNo to 1 and
 * clears the list before it requests again.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.adapter.LoseClientAdapter;
import com.solrinix.app.client.bean.LoseClientBean;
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

public class LoseClientActivity extends BaseActivity {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comId)
    TextView tv_comId;
    @BindView(R.id.iv_clear_comId)
    ImageView iv_clear_comId;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.tv_type_1)
    TextView tv_type_1;
    @BindView(R.id.tv_type_3)
    TextView tv_type_3;
    @BindView(R.id.tv_type_6)
    TextView tv_type_6;
    @BindView(R.id.tv_type_0)
    TextView tv_type_0;
    @BindView(R.id.tv_totalCount)
    TextView tv_totalCount;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.view_line)
    View view_line;

    private LoseClientAdapter loseClientAdapter;
    /**
     * The adapter gets this same list object, so addAll or clear followed by notifyDataSetChanged
     * is enough to refresh what is shown.
     */
    private List<LoseClientBean.ResultBean> retailStoreList = new ArrayList<>();

    private int pageNo = 1;//查询页码
    /**
     * Replaced by each successful response. Until the first one arrives, the value 1 makes
     * load-more report that nothing is left.
     */
    private int totalPage = 1;//总页数

    private String comId = "";
    /**
     * Sent to the server as the dateType parameter. The tabs set it to "1", "3", "6" or "0".
     */
    private String dateType = "1";
    private String beforSign_400780;//接收上级跳转的值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lose_client);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Fields are bound after setContentView, because the views must exist, and before
        // initData, which reads them.
        ButterKnife.bind(this);

        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        initData();//初始化数据
        // initData registers the response listener, so it must run before this first request for
        // the reply to reach this screen.
        getDataList();
    }

    private void initData() {
        beforSign_400780 = getIntent().getStringExtra("beforSign_400780");
        comId = getIntent().getStringExtra("comId");
        String comName = getIntent().getStringExtra("comName");
        tv_comId.setText(comName);
        // Only "1", "3" and "0" preselect a tab. Any other value, including null or "6", keeps
        // dateType "1" and leaves the tab colors as the layout sets them.
        if (!TextUtils.isEmpty(beforSign_400780) && beforSign_400780.equals("1")) {
            dateType = "1";
            tv_type_1.setTextColor(getResources().getColor(R.color.blue));
            tv_type_3.setTextColor(getResources().getColor(R.color.text_color_base));
            tv_type_6.setTextColor(getResources().getColor(R.color.text_color_base));
            tv_type_0.setTextColor(getResources().getColor(R.color.text_color_base));
        } else if (!TextUtils.isEmpty(beforSign_400780) && beforSign_400780.equals("3")) {
            dateType = "3";
            tv_type_1.setTextColor(getResources().getColor(R.color.text_color_base));
            tv_type_3.setTextColor(getResources().getColor(R.color.blue));
            tv_type_6.setTextColor(getResources().getColor(R.color.text_color_base));
            tv_type_0.setTextColor(getResources().getColor(R.color.text_color_base));
        } else if (!TextUtils.isEmpty(beforSign_400780) && beforSign_400780.equals("0")) {
            dateType = "0";
            tv_type_1.setTextColor(getResources().getColor(R.color.text_color_base));
            tv_type_3.setTextColor(getResources().getColor(R.color.text_color_base));
            tv_type_6.setTextColor(getResources().getColor(R.color.text_color_base));
            tv_type_0.setTextColor(getResources().getColor(R.color.blue));
        }

        // The adapter reads the title only here, so it sees the title as it stood after the
        // menuTitle extra was applied.
        loseClientAdapter = new LoseClientAdapter(retailStoreList, tvTitle.getText().toString());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(loseClientAdapter);

        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Pull-to-refresh is off, so the only gesture that fetches data is load-more at the
        // bottom.
        mSmartRefreshLayout.setEnableRefresh(false);
        //加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with totalPage 3: from pageNo 1 a load-more requests page 2, then
                // page 3, and the next load-more only shows the toast.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    // The load-more indicator is closed after a 500 ms delay because no request
                    // runs to close it.
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    pageNo++;
                    getDataList();
                }
            }
        });
    }

    /**
     * Builds the request from the current pageNo, comId and dateType, and shows the progress
     * dialog. Both callbacks dismiss that dialog.
     */
    public void getDataList() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", "" + pageNo);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("dateType", dateType);
        String web_url = "";
        // The title text picks which of three list actions is called. All three take the same
        // parameters.
        if (tvTitle.getText().toString().equals("流失客户")) {
            web_url = base_url + "/MobilePhoneAnalyseAction.do?method=listLoseClient";//流失客户
        } else if (tvTitle.getText().toString().equals("活跃客户")) {
            web_url = base_url + "/MobilePhoneAnalyseAction.do?method=listHyClient";//活跃客户
        } else if (tvTitle.getText().toString().equals("新增客户")) {
            web_url = base_url + "/MobilePhoneAnalyseAction.do?method=listNewClient";//新增客户
        }
        netUtil.getNetGetRequest(web_url, params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String isTrue) {
            // A reply that arrives after the screen starts finishing is dropped, so no dialog or
            // view is touched on a closing activity.
            if (LoseClientActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            endRefresh();

            try {
                LoseClientBean retailStore = ParseUtils.parseJson(result, LoseClientBean.class);
                // A state of "1" means the query succeeded. Any other state shows the server's
                // message, and the list stays as it was.
                if (retailStore.getState().equals("1")) {
                    totalPage = retailStore.getTotalPage();
                    tv_totalCount.setText(retailStore.getTotalCount());
                    List<LoseClientBean.ResultBean> list = retailStore.getResult();
                    // Rows are appended, so page 2 follows page 1. A new query must clear the list
                    // first, and every search and tab handler does so.
                    retailStoreList.addAll(list);
                    // The divider is hidden only when the first page is empty. An empty later page
                    // leaves the rows already shown and the divider visible.
                    if (pageNo == 1 && list.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                        view_line.setVisibility(View.INVISIBLE);
                    } else {
                        view_line.setVisibility(View.VISIBLE);
                    }
                    loseClientAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(LoseClientActivity.this, retailStore.getMessage());
                }
            } catch (Exception e) {
                // Any exception here, whether from parsing or a missing field, is treated as an
                // expired login. The null check means the dialog is built only the first time.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Confirming closes every activity the manager tracks, which sends the
                            // user out of the whole flow.
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String isFalse, String errMsg) {
            if (LoseClientActivity.this.isFinishing()) {
                return;
            }

            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            endRefresh();
            // A failed load-more leaves pageNo on the page that did not arrive, so step back to
            // let the next load-more request it again.
            if (pageNo > 1) {
                pageNo--;
            }
            // Timeouts and refused connections get fixed messages. Any other failure shows the raw
            // failure text.
            if (isFalse.contains("timed out") || isFalse.contains("TimeoutException")) {
                ZCUtils.showMsg(LoseClientActivity.this, "连接超时，请稍候重试！");
            } else if (isFalse.contains("refused")) {
                ZCUtils.showMsg(LoseClientActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(LoseClientActivity.this, isFalse);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ib_back, R.id.btn_search, R.id.iv_clear_comId,R.id.tv_comId,
            R.id.tv_type_1, R.id.tv_type_3, R.id.tv_type_6,R.id.tv_type_0})
    public void onViewClicked(View view) {
        // Search and the four tabs all follow the same reset: page 1, an emptied list, a redraw,
        // and then the request. This order matters because the response appends to the list.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_search:
                pageNo = 1;
                retailStoreList.clear();
                loseClientAdapter.notifyDataSetChanged();
                getDataList();//搜索
                break;
            case R.id.iv_clear_comId:
                // Clearing the company does not search. The next search or tab change sends an
                // empty comId.
                comId = "";
                tv_comId.setText("");
                iv_clear_comId.setVisibility(View.GONE);
                break;
            case R.id.tv_comId:
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "公司");
                // Request code 1 is matched in onActivityResult, which takes the chosen company.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_type_1:
                // The tab sets dateType before the request is built, so the request carries the
                // new range. The tab colors change afterward and have no effect on the request.
                dateType = "1";
                pageNo = 1;
                retailStoreList.clear();
                loseClientAdapter.notifyDataSetChanged();
                getDataList();//搜索

                tv_type_1.setTextColor(getResources().getColor(R.color.blue));
                tv_type_3.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_type_6.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_type_0.setTextColor(getResources().getColor(R.color.text_color_base));
                break;
            case R.id.tv_type_3:
                dateType = "3";
                pageNo = 1;
                retailStoreList.clear();
                loseClientAdapter.notifyDataSetChanged();
                getDataList();//搜索

                tv_type_1.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_type_3.setTextColor(getResources().getColor(R.color.blue));
                tv_type_6.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_type_0.setTextColor(getResources().getColor(R.color.text_color_base));
                break;
            case R.id.tv_type_6:
                dateType = "6";
                pageNo = 1;
                retailStoreList.clear();
                loseClientAdapter.notifyDataSetChanged();
                getDataList();//搜索

                tv_type_1.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_type_3.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_type_6.setTextColor(getResources().getColor(R.color.blue));
                tv_type_0.setTextColor(getResources().getColor(R.color.text_color_base));
                break;
            case R.id.tv_type_0:
                dateType = "0";
                pageNo = 1;
                retailStoreList.clear();
                loseClientAdapter.notifyDataSetChanged();
                getDataList();//搜索
                tv_type_1.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_type_3.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_type_6.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_type_0.setTextColor(getResources().getColor(R.color.blue));
                break;
        }
    }

    /**
     * 结束刷新
     */
    public void endRefresh() {
        // The refresh and load-more states are checked separately, and an indicator is finished
        // only if it is actually running.
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result code 2 is taken as a picked company. That sets the filter and
        // shows the clear icon, but no search starts until the user asks for one.
        if (requestCode == 1 && resultCode == 2) {
            comId = data.getStringExtra("Id");
            tv_comId.setText(data.getStringExtra("Name"));
            iv_clear_comId.setVisibility(View.VISIBLE);
        }
    }
}
