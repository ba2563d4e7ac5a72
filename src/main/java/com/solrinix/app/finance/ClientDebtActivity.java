/*
 * Shows a paged, filterable list of client debt records and opens a detail screen for a tapped
 * row. A search starts in sendRequest, which empties the list and resets pageNo; getDataFromNet
 * then sends the query to one of two URLs, chosen by flag, and each pull-up from the bottom
 * fetches the next page. Replies come back through mOnResponseNetFinishListener, which appends
 * rows, updates clientHasMoreData and ends the pull-to-refresh. Four inputs feed the query
 * parameters: the filter window, the search text, the tab choice and the staff picked through
 * ClientInfoQueryActivity. flag also tells ClientDebtDetailActivity which kind of record to load.
 */
package com.solrinix.app.finance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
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
import com.solrinix.app.bean.ClientListBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.supportsale.ClientInfoQueryAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ClientDebtActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.btn_search)
    private Button btnClientDebtSearch;
    @ViewInject(R.id.et_input)
    private EditText etClientDebtInput;
    @ViewInject(R.id.tv_debt_query)
    private TextView mTextViewdebtQuery;
    @ViewInject(R.id.tv_findbyclient)
    private TextView mTextViewFindByClient;
    @ViewInject(R.id.tv_findbyclientsort)
    private TextView mTextViewFindByClientSort;
    @ViewInject(R.id.lv_client_debt)
    private PullToRefreshListView mRefreshListView;
    @ViewInject(R.id.view_debt)
    private View mView;
    @ViewInject(R.id.iv_search_clear)
    private ImageView ivClientDebtClear;

    /**
     * Filter pop-up with province, city, county and client-category columns. Its selected ids are
     * read on every page request, so a new choice only reloads the list when onEnter starts a new
     * search.
     */
    private CompoundConditionWindow mCompoundConditionWindow;

    // 请求地址
    private String findByClientSort_url;
    private String findByClient_url;
    // 判断请求地址
    private int flag = 0;
    // 客户查询
    private int pageNo = 0;
    /**
     * Set from each successful page response. When it is false, a pull-up only shows a toast and
     * requests no further page.
     */
    private boolean clientHasMoreData = false;
    /**
     * Backing list shared with clientDebtAdapter. Rows are appended page by page and only cleared
     * by sendRequest, so the adapter is notified after each change.
     */
    private List<ClientListBean.ResultEntity> clientDebtList;
    private ClientInfoQueryAdapter clientDebtAdapter;
    @ViewInject(R.id.tv_operate_staff)
    private TextView tv_operate_staff;
    @ViewInject(R.id.iv_clear_staff)
    private ImageView iv_clear_staff;
    /**
     * Staff id chosen through ClientInfoQueryActivity with request code 2. It is null until a
     * staff is picked and an empty string after clearing. It is sent with every page request and
     * passed on to the detail screen.
     */
    private String personnelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_client_debt);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Fields annotated with @ViewInject stay null until this injection runs, so initData and
        // setListener must come after it.
        ViewUtils.inject(this);
        initData();
        setListener();
        // Loads the first page right away, using the by-client query with no filters.
        sendRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initData() {
        Intent intent = getIntent();
        mTextViewTitle.setText(intent.getStringExtra("menuTitle"));
        etClientDebtInput.setHint("请输入客户名称/编号/简码");
        mRadioGroup.setVisibility(View.GONE);
        // The two endpoints differ only in the method parameter; getDataFromNet picks one by flag.
        findByClientSort_url = base_url + "/PhoneClientArrerageAction.do?method=phonePagedQuery4ClientSort";
        findByClient_url = base_url + "/PhoneClientArrerageAction.do?method=phonePagedQuery";
        // Highlighting the by-client tab matches the starting flag of 0.
        mTextViewFindByClient.setTextColor(getResources().getColor(R.color.blue));
        mTextViewFindByClientSort.setTextColor(getResources().getColor(R.color.black));

        // Only pulling from the bottom is enabled, so the refresh listener acts as load-more and
        // never as a reload from the top.
        mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        clientDebtList = new ArrayList<>();
        clientDebtAdapter = new ClientInfoQueryAdapter(this, clientDebtList);
        mRefreshListView.setAdapter(clientDebtAdapter);

        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // These four labels are the same strings that getDataFromNet passes to getConditionIds to
        // read each column's selected ids.
        mCompoundConditionWindow.setLeftCondition(new String[]{"省份", "地市", "县(市)", "客户分类"});
        mCompoundConditionWindow.showSearchTie(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        btnClientDebtSearch.setOnClickListener(this);
        mTextViewdebtQuery.setOnClickListener(this);
        mTextViewFindByClient.setOnClickListener(this);
        mTextViewFindByClientSort.setOnClickListener(this);
        mRefreshListView.setOnItemClickListener(this);
        ivClientDebtClear.setOnClickListener(this);
        tv_operate_staff.setOnClickListener(this);
        iv_clear_staff.setOnClickListener(this);
        mRefreshListView.setOnRefreshListener(mOnRefreshListener);
        etClientDebtInput.addTextChangedListener(mTextWatcher);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        // One response listener serves every page request, so a single handler appends all pages.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * Starts a fresh search. After the connectivity check, it resets pageNo to 0 and empties the
     * list, so getDataFromNet asks for page 1 and the reply replaces the old rows. When
     * isConnected is false, nothing is cleared or sent.
     */
    private void sendRequest() {
        judgeNetWork();
        if (isConnected) {
            pageNo = 0;
            clientDebtList.clear();
            clientDebtAdapter.notifyDataSetChanged();
            myProgressDialog.show();
            getDataFromNet();
        }
    }

    /**
     * Increments pageNo before sending, so each call asks for the next page: after sendRequest
     * resets it to 0, the first call sends 1 and the next pull-up sends 2. The filters, the search
     * text and personnelId are read fresh on every call. Editing the search box without searching
     * again therefore changes the filter used for later pages.
     */
    protected void getDataFromNet() {
        pageNo++;
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("provinceIds", mCompoundConditionWindow.getConditionIds("省份"));
        params.addBodyParameter("cityIds", mCompoundConditionWindow.getConditionIds("地市"));
        params.addBodyParameter("countyIds", mCompoundConditionWindow.getConditionIds("县(市)"));
        params.addBodyParameter("clientSortIds", mCompoundConditionWindow.getConditionIds("客户分类"));
        params.addBodyParameter("clientName", etClientDebtInput.getText().toString());
        params.addBodyParameter("personnelId", personnelId);
        // flag 0 uses the by-client endpoint; any other value uses the client-category endpoint.
        if (flag == 0) {
            netUtil.getNetGetRequest(findByClient_url, params);
        } else {
            netUtil.getNetGetRequest(findByClientSort_url, params);
        }
    }

    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {

        @Override
        public void onSearch(View view) {

        }

        // Only onEnter acts. It closes the window and restarts the search from page 1 with the
        // newly chosen conditions.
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
     * Keeps the clear icon in step with the search box: the icon is shown once the text is
     * non-empty and hidden once it becomes empty.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                if (ivClientDebtClear != null) {
                    ivClientDebtClear.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (etClientDebtInput.getText().toString().equals("")) {
                ivClientDebtClear.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onClick(View view) {
        // When ZCUtils.isFastClick returns true, the click is ignored before any branch runs.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_search:
                sendRequest();
                break;
            case R.id.tv_debt_query:
                mCompoundConditionWindow.show(mView, 0, 3);
                break;
            case R.id.tv_findbyclient:
                // Switching tabs sets flag, moves the blue highlight and reloads from page 1
                // against the matching endpoint.
                flag = 0;
                mTextViewFindByClient.setTextColor(getResources().getColor(R.color.blue));
                mTextViewFindByClientSort.setTextColor(getResources().getColor(R.color.black));
                sendRequest();
                break;
            case R.id.tv_findbyclientsort:
                flag = 1;
                mTextViewFindByClient.setTextColor(getResources().getColor(R.color.black));
                mTextViewFindByClientSort.setTextColor(getResources().getColor(R.color.blue));
                sendRequest();
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;

            // Clearing the text does not reload; the next search or page request sends an empty
            // clientName.
            case R.id.iv_search_clear:
                if (etClientDebtInput != null) {
                    etClientDebtInput.getText().clear();
                    ivClientDebtClear.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_operate_staff:
                Intent mIntent = new Intent(this, ClientInfoQueryActivity.class);
                mIntent.putExtra("QUERYACTIVITY", true);
                mIntent.putExtra("QUERYTITLE", "职员");
                // Request code 2 is the code that onActivityResult checks for.
                startActivityForResult(mIntent, 2);
                break;
            case R.id.iv_clear_staff:
                tv_operate_staff.setText("");
                // Clearing the staff does not reload; later requests send an empty personnelId.
                personnelId = "";
                iv_clear_staff.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 上拉加载更多
     */
    private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // If more pages remain, it loads the next one, and the response handler ends the
            // refresh. Otherwise, after a one-second delay, it shows a no-more-data toast and
            // completes the refresh, so the pull indicator closes.
            if (clientHasMoreData) {
                getDataFromNet();
            } else {
                mRefreshListView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        ToastUtil.showShortToast("无更多数据");
                        mRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        // The tapped position is reduced by one before indexing clientDebtList, so list position 1
        // opens element 0.
        ClientListBean.ResultEntity bean = clientDebtList.get(position - 1);
        Intent intent = new Intent(ClientDebtActivity.this,
                ClientDebtDetailActivity.class);
        intent.putExtra(ClientDebtDetailActivity.CLIENTID, bean.getId());
        intent.putExtra("personnelId", personnelId);
        // flag 0 (by client) becomes detail FLAG 1 and flag 1 (by category) becomes FLAG 2. These
        // match ClientDebtDetailActivity's CLIENT and CLIENTSORT.
        if (flag == 0) {
            intent.putExtra(ClientDebtDetailActivity.FLAG, 1);
        } else {
            intent.putExtra(ClientDebtDetailActivity.FLAG, 2);
        }
        startActivity(intent);

    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String responseString, String tag) {
            // Replies that arrive after the activity has started finishing are ignored.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                ClientListBean mBean = ParseUtils.parseJson(responseString, ClientListBean.class);
                // State 1 means success; any other state shows the server message and leaves the
                // list untouched.
                if (mBean.getState() == 1) {
                    // An empty page stops further paging. Otherwise paging stops when the reported
                    // page equals the total page count: totalPage 3 with pageNo 3 gives false, and
                    // with pageNo 2 gives true.
                    if (mBean.getResult().size() == 0) {
                        ZCUtils.showMsg(ClientDebtActivity.this, "暂无数据");
                        clientHasMoreData = false;
                    } else {
                        if (mBean.getTotalPage() == mBean.getPageNo()) {
                            clientHasMoreData = false;
                        } else {
                            clientHasMoreData = true;
                        }
                    }
                    // Rows are appended, because sendRequest already emptied the list before page
                    // 1.
                    clientDebtList.addAll(mBean.getResult());
                    clientDebtAdapter.notifyDataSetChanged();
                    mRefreshListView.onRefreshComplete();
                } else {
                    ZCUtils.showMsg(ClientDebtActivity.this, mBean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or handling the reply is shown as an expired login.
                // The alert is built only if none exists yet, and its OK button closes every
                // activity.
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
        public void onResponseFailure(String error, String tag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Undoes the increment from getDataFromNet, so the next pull-up retries the same page.
            // For example, a failed request for page 3 leaves pageNo at 2.
            pageNo--;
            mRefreshListView.onRefreshComplete();

            // The error text is matched by substring to choose a timeout message, a
            // server-unreachable message, or the raw error.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(ClientDebtActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(ClientDebtActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ClientDebtActivity.this, error);
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The staff is updated only when request code 2 also comes back with result code 2. Any
        // other result, including a cancel, leaves the current staff unchanged.
        if (requestCode == 2 && resultCode == 2) {
            personnelId = data.getStringExtra("Id");
            tv_operate_staff.setText(data.getStringExtra("Name"));
            iv_clear_staff.setVisibility(View.VISIBLE);
        }
    }
}
