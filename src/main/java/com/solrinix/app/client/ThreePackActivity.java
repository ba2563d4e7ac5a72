/*
 * Lists three-pack claims page by page, filtered by the tyre number typed into the search box.
 * getDataList sends one GET request per page through the inherited netUtil. The shared response
 * listener appends each page to ThreePackAdapter and sets mMoreData from the page counters.
 * Pulling up from the list's end asks for the next page only while mMoreData is true. A new
 * search, or a return from the apply screen with isRefresh set, clears the adapter and resets
 * pageNo to 0 before reloading page 1.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.adapter.ThreePackAdapter;
import com.solrinix.app.client.bean.ThreePackBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

public class ThreePackActivity extends BaseActivity {
    private ImageButton mIbBack;
    private TextView mTvAdd;
    private EditText mEtInput;
    private ImageView mIvClear;
    private Button mBtnSearch;
    private PullToRefreshListView mLvThreePack;
    private ThreePackAdapter mAdapter;
    /**
     * Last page requested; 0 means nothing has been requested yet, so the next getDataList asks
     * for page 1.
     */
    private int pageNo = 0;
    /**
     * Starts false, so a pull-up before the first successful page only shows the no-more-data
     * message.
     */
    private boolean mMoreData;//true:更多数据 false:无更多数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_pack);
        initView();
        initDate();
        setListener();
        judgeNetWork();
        // Fetches the first page only when isConnected is true after judgeNetWork(); otherwise the
        // list stays empty until a search or a refresh.
        if (isConnected) {
            myProgressDialog.show();
            getDataList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used for both apply launches, add and details. Only a result code of 1
        // together with isRefresh true triggers a reload.
        if (requestCode == 1 && resultCode == 1) {
            if (data.getBooleanExtra("isRefresh", false)) {
                //需要刷新时重新加载列表
                mAdapter.clear();
                // Reset before getDataList so that its increment requests page 1 again.
                pageNo = 0;
                judgeNetWork();
                if (isConnected) {
                    myProgressDialog.show();
                    getDataList();
                }
            }
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mTvAdd = (TextView) findViewById(R.id.tvAdd);
        mEtInput = (EditText) findViewById(R.id.etInput);
        mIvClear = (ImageView) findViewById(R.id.ivClear);
        mBtnSearch = (Button) findViewById(R.id.btnSearch);
        mLvThreePack = (PullToRefreshListView) findViewById(R.id.lvThreePack);
    }

    private void initDate() {
        mAdapter = new ThreePackAdapter(this);
        mLvThreePack.setAdapter(mAdapter);
        // Only pull-up from the end is enabled, so onRefresh here serves as load-more rather than
        // reload.
        mLvThreePack.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mLvThreePack.setOnRefreshListener(mOnRefreshListener);
        mEtInput.addTextChangedListener(mTextWatcher);
        // Both callbacks pass the adapter item at the tapped position as the "details" extra. Only
        // the apply screen is started for a result, so only it can lead to a reload in
        // onActivityResult.
        mAdapter.setOnItemClickListener(new ThreePackAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(ThreePackActivity.this, ThreePackApplyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("details", mAdapter.getItem(position));
                intent.putExtra("type", "details");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onClickDetails(View view, int position) {
                Intent intent = new Intent(ThreePackActivity.this, ThreePackDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("details", mAdapter.getItem(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        // Registers this screen's handler on the shared netUtil; responses to the requests made
        // here arrive in mOnResponseNetFinishListener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private void getDataList() {
        // Incremented before the request and rolled back on failure, so the next pull-up asks
        // for the failed page again.
        pageNo++;
        RequestParams params = new RequestParams();
        // The trimmed search text is sent as tyreNum, so an empty box sends an empty string.
        params.addBodyParameter("tyreNum", mEtInput.getText().toString().trim());
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null default shop id into an empty string.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String path = base_url + "/MobilePhoneClientApplyAction.do?method=searchAllList";
        netUtil.getNetGetRequest(path, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.tvAdd:
                Intent intent = new Intent(ThreePackActivity.this, ThreePackApplyActivity.class);
                intent.putExtra("type", "add");
                startActivityForResult(intent, 1);
                break;
            case R.id.ivClear:
                mIvClear.setVisibility(View.GONE);
                mEtInput.setText("");
                break;
            case R.id.btnSearch:
                // A search starts over: old rows are dropped and pageNo is reset, so the new
                // filter is fetched from page 1.
                mAdapter.clear();
                pageNo = 0;
                judgeNetWork();
                if (isConnected) {
                    myProgressDialog.show();
                    getDataList();
                }
                break;
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon is visible only while the box holds text.
            if (TextUtils.isEmpty(s)) {
                mIvClear.setVisibility(View.GONE);
            } else {
                mIvClear.setVisibility(View.VISIBLE);
            }
        }
    };

    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // When no pages remain, a no-more-data toast is shown and the refresh indicator is
            // closed after a one second delay.
            if (mMoreData) {
                getDataList();
            } else {
                mLvThreePack.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ZCUtils.showMsg(ThreePackActivity.this, "无更多数据");
                        mLvThreePack.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };


    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String responseStr, String url) {
            //判断当前页面是否销毁，如果销毁则取消操作
            if (ThreePackActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                ThreePackBean bean = ParseUtils.parseJson(responseStr, ThreePackBean.class);
                // State 1 means a page came back; any other state only shows the server's message.
                if (bean.getState() == 1) {
                    // An empty result list ends paging and shows a no-data toast without adding
                    // any rows.
                    if (bean.getResult().size() == 0) {
                        mMoreData = false;
                        ZCUtils.showMsg(ThreePackActivity.this, "暂无数据");
                        return;
                    }
                    // More pages remain unless this page equals totalPage. For example, pageNo 2
                    // of totalPage 3 keeps mMoreData true, while pageNo 3 of 3 sets it false.
                    if (bean.getPageNo() == bean.getTotalPage()) {
                        mMoreData = false;
                    } else {
                        mMoreData = true;
                    }
                    mAdapter.addDataList(bean.getResult());
                    mLvThreePack.onRefreshComplete();
                } else {
                    ZCUtils.showMsg(ThreePackActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any parse or access failure is shown as a login-timeout alert with only an OK
                // button, which ends all activities. The alert is built only while alertDialog is
                // still null.
                if (alertDialog == null) {
                    ThreePackActivity.this.showAlertDialog();
                    ThreePackActivity.this.mButtonNO.setVisibility(View.GONE);
                    ThreePackActivity.this.mTextViewMsg.setText("登录超时请重新登录");

                    ThreePackActivity.this.mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activityManager.finishAllActivity();
                        }
                    });

                }
            }
        }

        @Override
        public void onResponseFailure(String failureString, String url) {
            //判断当前页面是否销毁，如果销毁则取消操作
            if (ThreePackActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            mLvThreePack.onRefreshComplete();
            // Undoes the increment from getDataList. For example, a failed request for page 3
            // leaves pageNo at 2, so the next pull-up asks for page 3 again.
            pageNo--;
            // The failure text is matched by substring: timeouts and refused connections get fixed
            // hints, and anything else is shown as it came.
            if (failureString.contains("timed out") || failureString.contains("TimeoutException")) {
                ZCUtils.showMsg(ThreePackActivity.this, "连接超时，请稍候重试！");
            } else if (failureString.contains("refused")) {
                ZCUtils.showMsg(ThreePackActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ThreePackActivity.this, failureString);
            }
        }

    };
}
