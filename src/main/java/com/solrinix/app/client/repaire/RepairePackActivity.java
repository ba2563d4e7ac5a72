package com.solrinix.app.client.repaire;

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
import com.solrinix.app.client.bean.RepairePackBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 功能描述：三包申请
 */

public class RepairePackActivity extends BaseActivity {
    private ImageButton mIbBack;
    private TextView mTvAdd;
    private EditText mEtInput;
    private ImageView mIvClear;
    private Button mBtnSearch;
    private PullToRefreshListView mLvThreePack;

    private int pageNo = 0;
    private RepairePackAdapter mAdapter;
    private boolean mMoreData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repaire_pack);
        initView();
        initDate();
        setListener();
        judgeNetWork();
        if (isConnected) {
            myProgressDialog.show();
            getDataList();
        }
    }

    // Activtiy 传值回掉
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            boolean isRefresh = data.getBooleanExtra("isRefresh", false);
            if (isRefresh) {
                mAdapter.clear();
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
        mAdapter = new RepairePackAdapter(this);
        mLvThreePack.setAdapter(mAdapter);
        mLvThreePack.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mLvThreePack.setOnRefreshListener(mOnRefreshListener);
        mEtInput.addTextChangedListener(mTextWatcher);
        mAdapter.setOnItemClickListener(new RepairePackAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                Intent intent = new Intent(RepairePackActivity.this, RepairePackApplyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("details", mAdapter.getItem(pos));
                intent.putExtra("type", "details");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onClickDetails(View v, int pos) {
                Intent intent = new Intent(RepairePackActivity.this, RepairePackDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("details", mAdapter.getItem(pos));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            if (mMoreData) {
                getDataList();
            } else {
                mLvThreePack.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ZCUtils.showMsg(RepairePackActivity.this, "无更多数据");
                        mLvThreePack.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    private void getDataList() {
        pageNo++;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tyreNum", mEtInput.getText().toString().trim());
        params.addBodyParameter("pageNo", "" + pageNo);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String url = base_url + "/MobilePhoneRepairApplyAction.do?method=searchAllList";
        netUtil.getNetGetRequest(url, params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String str, String contag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                RepairePackBean resultBean = ParseUtils.parseJson(str, RepairePackBean.class);
                if (resultBean.getState() == 1) {
                    if (resultBean.getResult().size() == 0) {
                        mMoreData = false;
                        ZCUtils.showMsg(RepairePackActivity.this, "暂无数据");
                    } else {
                        if (resultBean.getPageNo() == resultBean.getTotalPage()) {
                            mMoreData = false;
                        } else {
                            mMoreData = true;
                        }
                        mAdapter.addDataList(resultBean.getResult());
                        mLvThreePack.onRefreshComplete();
                    }
                } else {
                    ZCUtils.showMsg(RepairePackActivity.this, resultBean.getMessage());

                }

            } catch (Exception e) {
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
        public void onResponseFailure(String str, String contag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            pageNo--;
            mLvThreePack.onRefreshComplete();
            if (str.contains("timed out") || str.contains("TimeoutException")) {
                ZCUtils.showMsg(RepairePackActivity.this, "连接超时，请稍候重试！");
            } else if (str.contains("refused")) {
                ZCUtils.showMsg(RepairePackActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(RepairePackActivity.this, str);
            }
        }
    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                mIvClear.setVisibility(View.GONE);
            } else {
                mIvClear.setVisibility(View.VISIBLE);
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.tvAdd:
                Intent intent = new Intent(this, RepairePackApplyActivity.class);
                intent.putExtra("type", "add");
                startActivityForResult(intent, 1);
                break;
            case R.id.ivClear:
                mIvClear.setVisibility(View.GONE);
                mEtInput.setText("");
                break;
            case R.id.btnSearch:
                mAdapter.clear();
                pageNo = 0;
                judgeNetWork();
                if (isConnected) {
                    myProgressDialog.show();
                    getDataList();
                }
                break;
            default:
                break;
        }
    }
}
