/*
 * Shows a paged, filterable list of client-information change requests and lets the user open,
 * add, delete or submit them. Each request sets the shared condition field to one of three codes
 * before calling netUtil, and MyOnResponseListener branches on that field to decide how to parse
 * the reply. mPageNo is advanced inside getAuditingList, so every full reload first resets it to
 * 0. Filter popups and the search button all end in the same reload path. Picker and detail
 * screens are started for a result, and onActivityResult routes on the request code.
 */
package com.solrinix.app.upclientinfo.acitvity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.upclientinfo.adapter.AuditingClientAdapter;
import com.solrinix.app.upclientinfo.bean.AuditingListBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Contents;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.AuditingWindow;
import com.solrinix.app.window.SingleButtonWindow;
import com.solrinix.zhichengsoft.R;

public class AuditingClientListActivity extends BaseActivity {
    private PullToRefreshListView mLvClientInfo;
    private TextView mTvAddApply;
    private TextView mTvAddClientInfo;
    private TextView mTvSubmit;
    private TextView mTvAudited;
    private TextView mTvApplyType;

    private TextView mTvComSelect;
    private ImageView mIvClearCom;
    private TextView mTvClientSelect;
    private ImageView mIvClearClient;
    private ImageButton mIbBack;
    private Button mBtnSearch;
    private LinearLayout mLlMenu;

    /**
     * mComId and mClientId are sent as comId and clientId on every list request; mBeforeComId
     * remembers the last picked company so that picking it again does not clear the client.
     */
    private String mComId;
    private String mClientId;
    private String mBeforeComId;
    private AuditingClientAdapter mAdapter;

    /**
     * Request codes stored in condition just before each network call, so the shared response
     * listener knows which reply it is parsing.
     */
    private final int AUDITING_LIST = 1;
    private final int AUDITING_DELETE = 2;
    private final int AUDITING_SUBMIT = 3;

    private String mAuditingListUrl;
    private String mAuditingDeleteUrl;
    private String mAuditingSubmitUrl;

    private MyOnResponseListener myOnResponseListener;
    /**
     * Holds the last page requested; getAuditingList increments it before sending, so a value of 0
     * means the next request asks for page 1.
     */
    private int mPageNo = 0;

    private SingleButtonWindow mSubmintWindow;
    private SingleButtonWindow mSingleButtonWindow;
    private AuditingWindow mAuditingWindow;
    /**
     * These defaults match the popups' initial state: mfinishSign "1" pairs with
     * setSelectCondition(1) on the submit popup in initDate, and the empty mApplyType pairs with
     * the first apply-type option.
     */
    private String mCheckSign = "0";
    private String mfinishSign = "1";
    private String mApplyType = "";


    private SingleButtonWindow.OnClickItemListener mOnClickItemListener = new SingleButtonWindow.OnClickItemListener() {

        @Override
        public void onClick(View v, int position) {
            // The first option sends an empty applyType, the second sends "1", and anything else
            // sends "0"; these match the applyType values the two add buttons pass in onClick.
            if ("全部".equals(mSingleButtonWindow.getSelectCondition())) {
                mApplyType = "";
            } else if ("新增申请".equals(mSingleButtonWindow.getSelectCondition())) {
                mApplyType = "1";
            } else {
                mApplyType = "0";
            }
            mTvApplyType.setText(mSingleButtonWindow.getSelectCondition());

            // Changing a filter always restarts from page 1: mPageNo is set to 0 and
            // getAuditingList raises it to 1.
            myProgressDialog.show();
            mPageNo = 0;
            getAuditingList();
        }
    };

    private AuditingWindow.OnClickSearchListener mOnClickSearchListener = new AuditingWindow.OnClickSearchListener() {

        @Override
        public void onClick(View v) {
            // The window's flag is used both as the checkSign request value and to choose the
            // label; any value other than "0" or "1" falls to the third label.
            mCheckSign = mAuditingWindow.getAuditedFlag();
            if ("0".equals(mCheckSign)) {
                mTvAudited.setText("未审核");
            } else if ("1".equals(mCheckSign)) {
                mTvAudited.setText("已审核");
            } else {
                mTvAudited.setText("审核未通过");
            }
            myProgressDialog.show();
            mPageNo = 0;
            getAuditingList();
        }
    };

    private SingleButtonWindow.OnClickItemListener mOnClickSelectListener = new SingleButtonWindow.OnClickItemListener() {

        @Override
        public void onClick(View v, int position) {
            myProgressDialog.show();
            mTvSubmit.setText(mSubmintWindow.getSelectCondition());
            // Only the first option of the submit popup yields "0"; every other choice yields "1".
            if ("未提交".equals(mSubmintWindow.getSelectCondition()))
                mfinishSign = "0";
            else
                mfinishSign = "1";
            mPageNo = 0;
            getAuditingList();
        }
    };

    private AuditingClientAdapter.OnItemClickListener mOnItemClickListener = new AuditingClientAdapter.OnItemClickListener() {

        @Override
        public void onSubmit(View v, int position) {
            // Rows are looked up through the adapter by position and cast to
            // AuditingListBean.ResultEntity to get the id sent to the server.
            submit(((AuditingListBean.ResultEntity) mAdapter.getItem(position)).getId());
        }

        @Override
        public void onItemClick(View v, int position) {
            Intent intent;
            // The login constant picks which detail screen class opens; both receive the same
            // extras.
            if (Contents.LOGINPARMASCONSTANT.equals("comzcsoftzhichengsoft_hylt001"))
                intent = new Intent(AuditingClientListActivity.this, AuditingApplyActivity2.class);
            else
                intent = new Intent(AuditingClientListActivity.this, AuditingApplyActivity.class);
            intent.putExtra("title", "客户申请详情");
            intent.putExtra("id", ((AuditingListBean.ResultEntity) mAdapter.getItem(position)).getId());
            intent.putExtra("showOldImg", true);
            // Rows whose checkSign is 1 open with reviseInfo false; every other value opens with
            // reviseInfo true.
            if (((AuditingListBean.ResultEntity) mAdapter.getItem(position)).getCheckSign() == 1)
                intent.putExtra("reviseInfo", false);
            else
                intent.putExtra("reviseInfo", true);
            intent.putExtra("applyType",((AuditingListBean.ResultEntity) mAdapter.getItem(position)).getApplyType());
            // Request code 3 is the one onActivityResult reloads on when the detail screen returns
            // result code 1.
            startActivityForResult(intent, 3);
        }


        @Override
        public void onDelete(View v, int position) {
            // The row is removed from the adapter right away, without waiting for the delete
            // response; the listener only shows a message and does not reload.
            deleteApply(((AuditingListBean.ResultEntity) mAdapter.getItem(position)).getId());
            mAdapter.remove(position);
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auditing_client_list);

        // initView must run before initDate, which attaches the adapter to the list view, and
        // initDate before initListener, which registers callbacks on the adapter and the popups.
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        initDate();
        initListener();

        myProgressDialog.show();
        getAuditingList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the company picker and 2 the client picker, both reporting with result
        // code 2; neither reloads the list, so the new filter applies on the next search.
        if (requestCode == 1 && resultCode == 2) {
            mComId = data.getStringExtra("Id");
            // A different company clears the chosen client, because the client picker is opened
            // with the company id as a filter.
            if (!mComId.equals(mBeforeComId)) {
                mBeforeComId = mComId;
                mTvComSelect.setText(data.getStringExtra("Name"));
                mIvClearCom.setVisibility(View.VISIBLE);
                mClientId = "";
                mTvClientSelect.setText("");
                mIvClearClient.setVisibility(View.GONE);
            }
        } else if (requestCode == 2 && resultCode == 2) {
            // The client id replaces any earlier choice, and the clear icon is shown so it can be
            // reset.
            mClientId = data.getStringExtra("Id");
            mTvClientSelect.setText(data.getStringExtra("Name"));
            mIvClearClient.setVisibility(View.VISIBLE);
        } else if (requestCode == 3 && resultCode == 1) {
            // This reload resets mPageNo, so it requests the first page again.
            mPageNo = 0;
            myProgressDialog.show();
            getAuditingList();
        }

    }

    private void initView() {
        mLvClientInfo = (PullToRefreshListView) findViewById(R.id.lvClientInfo);
        mTvAddApply = (TextView) findViewById(R.id.tvAddApply);
        mTvAddClientInfo = (TextView) findViewById(R.id.tvAddClientInfo);
        mTvSubmit = (TextView) findViewById(R.id.tvSubmitFlag);
        mTvAudited = (TextView) findViewById(R.id.tvAuditedFlag);
        mTvApplyType = (TextView) findViewById(R.id.tvApplyType);
        mTvComSelect = (TextView) findViewById(R.id.tv_selectCom);
        mIvClearCom = (ImageView) findViewById(R.id.iv_search_clear);
        mTvClientSelect = (TextView) findViewById(R.id.tv_selectClinet);
        mIvClearClient = (ImageView) findViewById(R.id.iv_search_clearClient);
        mBtnSearch = (Button) findViewById(R.id.btn_search);
        mIbBack = (ImageButton) findViewById(R.id.ib_back);
        mLlMenu = (LinearLayout) findViewById(R.id.llMenu);

    }

    private void initDate() {
        mAdapter = new AuditingClientAdapter(this);
        mLvClientInfo.setAdapter(mAdapter);

        myOnResponseListener = new MyOnResponseListener();
        // Only pulling from the end of the list triggers a refresh, which loads the next page.
        mLvClientInfo.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        mAuditingWindow = new AuditingWindow(this);
        mSubmintWindow = new SingleButtonWindow(this);
        mSubmintWindow.setCondition(new String[]{"未提交", "已提交"});
        // Preselects the second option, matching mfinishSign's initial value "1".
        mSubmintWindow.setSelectCondition(1);
        mSingleButtonWindow = new SingleButtonWindow(this);
        mSingleButtonWindow.setCondition(new String[]{"全部", "新增申请", "修改申请"});
    }

    private void initListener() {
        mIbBack.setOnClickListener(this);
        mTvComSelect.setOnClickListener(this);
        mIvClearCom.setOnClickListener(this);
        mTvClientSelect.setOnClickListener(this);
        mIvClearClient.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mTvAddApply.setOnClickListener(this);
        mTvAddClientInfo.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mTvAudited.setOnClickListener(this);
        mTvApplyType.setOnClickListener(this);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        // One listener serves every request made through netUtil, which is why condition must be
        // set before each call.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        mLvClientInfo.setOnRefreshListener(new MyOnRefreshListener());
        mAuditingWindow.setOnClickSearchListener(mOnClickSearchListener);
        mSubmintWindow.setOnClickItemListener(mOnClickSelectListener);
        mSingleButtonWindow.setOnClickItemListener(mOnClickItemListener);
    }

    private void getAuditingList() {

        // Incrementing before building the params makes a reset to 0 request page 1, and a pull
        // after that request page 2.
        mPageNo++;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", mPageNo + "");
        // Empty strings are sent when no client or company is chosen, since the clear buttons set
        // these fields to "".
        params.addBodyParameter("clientId", mClientId);
        params.addBodyParameter("comId", mComId);
        params.addBodyParameter("checkSign", mCheckSign);
        params.addBodyParameter("finishSign", mfinishSign);
        params.addBodyParameter("applyType",mApplyType);
        // Must be set before the call, because the response listener reads condition when the
        // reply arrives.
        condition = AUDITING_LIST;
        mAuditingListUrl = base_url + "/MobilePhoneClientAction.do?method=phonePageQuery4ClientModify";
        netUtil.getNetGetRequest(mAuditingListUrl, params);
    }

    private void deleteApply(String id) {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        // Marks the reply as a delete result so it is parsed as a BaseBean.
        condition = AUDITING_DELETE;
        mAuditingDeleteUrl = base_url + "/MobilePhoneClientAction.do?method=delete4AppForClientModify";
        netUtil.getNetGetRequest(mAuditingDeleteUrl, params);
    }

    private void submit(String id) {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        // Marks the reply as a submit result; on that reply the listener schedules a list reload.
        condition = AUDITING_SUBMIT;
        mAuditingSubmitUrl = base_url + "/MobilePhoneClientAction.do?method=finish4AppForClientModify";
        netUtil.getNetGetRequest(mAuditingSubmitUrl, params);
    }


    /**
     * Resets all three filter labels to black so that only the tapped one is highlighted
     * afterwards.
     */
    private void clearSelect() {
        mTvSubmit.setTextColor(getResources().getColor(R.color.black));
        mTvAudited.setTextColor(getResources().getColor(R.color.black));
        mTvApplyType.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_back) {
            finish();
        } else if (id == R.id.tvAddApply) {
            Intent intent;
            // Both add buttons open the same screen class as a row click, chosen by the same login
            // constant check.
            if (Contents.LOGINPARMASCONSTANT.equals("comzcsoftzhichengsoft_hylt001"))
                intent = new Intent(this, AuditingApplyActivity2.class);
            else
                intent = new Intent(this, AuditingApplyActivity.class);
            intent.putExtra("title", "客户信息修改申请");
            intent.putExtra("showOldImg", false);
            intent.putExtra("reviseInfo", true);
            intent.putExtra("isAdd", true);
            // This button sends applyType "0" and the next one sends "1", the same codes the
            // apply-type filter uses.
            intent.putExtra("applyType","0");
            startActivityForResult(intent, 3);
        } else if (id == R.id.tvAddClientInfo) {
            Intent intent;
            if (Contents.LOGINPARMASCONSTANT.equals("comzcsoftzhichengsoft_hylt001"))
                intent = new Intent(this, AuditingApplyActivity2.class);
            else
                intent = new Intent(this, AuditingApplyActivity.class);
            intent.putExtra("title", "添加客户信息申请");
            intent.putExtra("showOldImg", false);
            intent.putExtra("reviseInfo", true);
            intent.putExtra("isAdd", true);
            intent.putExtra("applyType","1");
            startActivityForResult(intent, 3);
        } else if (id == R.id.tvSubmitFlag) {
            clearSelect();
            // The popups are anchored to mLlMenu, so each opens in the same place below the filter
            // bar.
            mTvSubmit.setTextColor(getResources().getColor(R.color.wathet_blue));
            mSubmintWindow.show(mLlMenu, 0, 2);
        } else if (id == R.id.tvApplyType) {
            clearSelect();
            mTvApplyType.setTextColor(getResources().getColor(R.color.wathet_blue));
            mSingleButtonWindow.show(mLlMenu, 0, 2);
        } else if (id == R.id.tvAuditedFlag) {
            clearSelect();
            mTvAudited.setTextColor(getResources().getColor(R.color.wathet_blue));
            mAuditingWindow.show(mLlMenu, 0, 2);
        } else if (id == R.id.tv_selectCom) {
            Intent intent = new Intent(this, ClientInfoQueryActivity.class);
            // The company picker gets no company filter; the client picker below is given mComId.
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("QUERYTITLE", "公司");
            startActivityForResult(intent, 1);
        } else if (id == R.id.iv_search_clear) {
            // Clearing the company also clears mBeforeComId, so choosing the same company again
            // counts as a change and clears the client.
            mTvComSelect.setText("");
            mComId = "";
            mBeforeComId = "";
            mIvClearCom.setVisibility(View.GONE);
        } else if (id == R.id.tv_selectClinet) {
            Intent intent = new Intent(this, ClientInfoQueryActivity.class);
            intent.putExtra("comId", mComId);
            intent.putExtra("TITLE1", "客户信息");
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("QUERYTITLE", "客户");
            startActivityForResult(intent, 2);
        } else if (id == R.id.iv_search_clearClient) {
            mTvClientSelect.setText("");
            mClientId = "";
            mIvClearClient.setVisibility(View.GONE);
        } else if (id == R.id.btn_search) {
            // Search is the only action that applies the company and client fields; it reloads
            // from page 1.
            myProgressDialog.show();
            mPageNo = 0;
            getAuditingList();
        }
    }

    /**
     * Parses each reply according to condition; any exception during parsing or handling shows the
     * alert dialog with a login-expired message.
     */
    public class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String url) {
            // Replies that arrive while the activity is finishing are ignored, so no dialog or
            // view is touched.
            if (isFinishing() == true) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                if (condition == AUDITING_LIST) {
                    // Ends the pull-to-refresh animation whether or not the reply reports success.
                    mLvClientInfo.onRefreshComplete();

                    AuditingListBean bean = ParseUtils.parseJson(result, AuditingListBean.class);
                    // The adapter is updated only when state is 1; other states leave the list
                    // unchanged and show nothing.
                    if (bean.getState() == 1) {
                        mAdapter.setDataList(bean.getResult());
                    }
                } else if (condition == AUDITING_DELETE) {
                    BaseBean bean = ParseUtils.parseJson(result, BaseBean.class);
                    if (bean.getState() == 1) {
                        ZCUtils.showMsg(AuditingClientListActivity.this, "删除成功");
                    } else {
                        ZCUtils.showMsg(AuditingClientListActivity.this, bean.getMessage());
                    }
                } else if (condition == AUDITING_SUBMIT) {
                    SuccessBackBean bean = ParseUtils.parseJson(result, SuccessBackBean.class);
                    // Submit replies carry state as a string, so it is compared to "1", whereas
                    // list and delete replies compare an int.
                    if (StringUtils.equals(bean.getState(), "1")) {
                        ToastUtil.showShortToast("提交成功!");
                    } else {
                        ZCUtils.showMsg(AuditingClientListActivity.this, bean.getMessage());
                    }
                    // After a submit reply, success or not, the list reloads from page 1 one
                    // second later.
                    mLvClientInfo.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPageNo = 0;
                            myProgressDialog.show();
                            getAuditingList();
                        }
                    }, 1000);
                }
            } catch (Exception e) {
                showAlertDialog();
                mTextViewMsg.setText("登录超时请重新登录");
            }
        }

        @Override
        public void onResponseFailure(String result, String url) {
            if (isFinishing() == true) {
                return;
            }
            myProgressDialog.dismiss();
            // A failed list request steps mPageNo back, so the next pull asks for the same page
            // again; for example, if page 2 fails, mPageNo returns to 1 and the next call sends 2.
            if (condition == AUDITING_LIST) {
                mLvClientInfo.onRefreshComplete();
                mPageNo--;
            }
            // The failure text is classified by substring: a timeout message, a connection-refused
            // message, or otherwise the raw result text.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(AuditingClientListActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(AuditingClientListActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AuditingClientListActivity.this, result);
            }
        }
    }

    /**
     * Pulling from the end of the list loads the next page without resetting mPageNo.
     */
    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // getAuditingList advances the page number itself
            getAuditingList();
        }
    }
}
