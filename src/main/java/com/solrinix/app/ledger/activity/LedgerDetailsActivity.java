/*
 * Shows the detail rows of one ledger document and lets the user confirm rows or cancel their
 * confirmation, either one row at a time or for all rows at once. The warehouse, order number and
 * document type come from the launch intent. getDataList requests the rows through netUtil, and
 * mOnResponseNetFinishListener receives the reply and fills detailInfo, the list the adapter
 * displays. Confirm and cancel actions build a JSON body of row entities and post it with OkHttp
 * in commitData, and a success reply triggers a fresh load of the list. The inherited condition
 * field records which request was sent last, so the shared callbacks know how to read each reply.
 */
package com.solrinix.app.ledger.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.ledger.adapter.LedgerDetailsAdapter;
import com.solrinix.app.ledger.bean.LedgerCancelBean;
import com.solrinix.app.ledger.bean.LedgerDetailBean;
import com.solrinix.app.ledger.bean.LedgerEnterBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * @break 台账办理
 */
public class LedgerDetailsActivity extends BaseActivity {
    private ImageButton mIbBack;
    private TextView mTvOrderNumber;
    private TextView mTvStock;
    private TextView mTvTargetNumber;
    private TextView mTvActualNumber;
    private RecyclerView mLvLedgerDetails;
    private Button mBtnCancel;
    private Button mBtnEnter;
    private LedgerDetailsAdapter mAdater;
    /**
     * This is the same list instance handed to the adapter in initData, so the refresh code
     * changes it in place and then calls notifyDataSetChanged rather than replacing it.
     */
    List<LedgerDetailBean.DetailEntity> detailInfo = new ArrayList<>();
    /**
     * These are the values written to the inherited condition field; both network callbacks branch
     * on it to decide how to treat a reply.
     */
    private static final int TYPE_DETAILED = 1;
    private static final int TYPE_ENTER = 2;
    private static final int TYPE_CANCEL = 3;
    private String mDetailedUrl;
    private String mEnterUrl;
    private String mCancelUrl;
    private String mStockIds = "";//仓库ID
    private String mStockName = "";//仓库名称
    private String mOrderId = "";//单号
    private String mOrderType = "";//单据类型
    private String mSendCarId = "";//id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger_details);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // initView must run before initData, because initData configures the RecyclerView and sets
        // text on views that initView looks up; setListener likewise needs the back button and the
        // two buttons to be found already.
        initView();
        initData();
        setListener();
        //请求网络
        if (isConnected) {
            // The first load starts only when the inherited isConnected flag is set; otherwise the
            // list stays empty until a later request succeeds.
            myProgressDialog.show();
            getDataList();
        }
    }


    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mTvOrderNumber = (TextView) findViewById(R.id.tvOrderNumber);
        mTvStock = (TextView) findViewById(R.id.tvStock);
        mTvTargetNumber = (TextView) findViewById(R.id.tvTargetNumber);
        mTvActualNumber = (TextView) findViewById(R.id.tvActualNumber);
        mLvLedgerDetails = (RecyclerView) findViewById(R.id.lvLedgerDetails);
        mBtnCancel = (Button) findViewById(R.id.btnCancel);
        mBtnEnter = (Button) findViewById(R.id.btnEnter);
    }

    private void initData() {
        // 初始化数据
        mStockIds = getIntent().getStringExtra("stock");
        mStockName = getIntent().getStringExtra("stockName");
        mOrderId = getIntent().getStringExtra("orderId");
        mOrderType = getIntent().getStringExtra("orderType");
        // The three endpoints differ only in the method parameter. Each URL already carries a
        // query string because commitData appends "&tokenId=..." directly to it.
        mDetailedUrl = base_url + "/PhoneWarehouseRecordAffirmAction.do?method=searchDetailInfo";
        mEnterUrl = base_url + "/PhoneWarehouseRecordAffirmAction.do?method=singleLoad";
        mCancelUrl = base_url + "/PhoneWarehouseRecordAffirmAction.do?method=singleCancelLoad";
        mAdater = new LedgerDetailsAdapter(detailInfo);
        mLvLedgerDetails.setLayoutManager(new LinearLayoutManager(this));
        mLvLedgerDetails.setAdapter(mAdater);
        mAdater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row buttons act on a single row. Confirm copies that row's fields into a
                // one-element EnterEntity list; cancel sends only its modelId.
                if (view.getId() == R.id.item_tvEnter) {
                    condition = TYPE_ENTER;
                    LedgerEnterBean bean = new LedgerEnterBean();
                    List<LedgerEnterBean.EnterEntity> list = new ArrayList<>();
                    LedgerEnterBean.EnterEntity entity = new LedgerEnterBean.EnterEntity();
                    entity.setAutoid(mAdater.getItem(position).getAutoid());
                    entity.setAffirmRemark(mAdater.getItem(position).getAffirmRemark());
                    entity.setSl(mAdater.getItem(position).getSl());
                    entity.setAffirmNum(mAdater.getItem(position).getAffirmNum());
                    entity.setModelId(mAdater.getItem(position).getModelId());
                    entity.setRq(mAdater.getItem(position).getRq());
                    entity.setCwhCode(mAdater.getItem(position).getCwhCode());
                    entity.setCcode(mAdater.getItem(position).getCcode());
                    entity.setCinvCode(mAdater.getItem(position).getCinvCode());
                    entity.setPkOrg(mAdater.getItem(position).getPkOrg());
                    entity.setLx(mAdater.getItem(position).getLx());
                    list.add(entity);
                    bean.setData(list);
                    commitData(mEnterUrl, new Gson().toJson(bean));
                    // The local affirmSign is set right after the request is sent, before any
                    // reply arrives. On success, getDataList reloads every row from the server and
                    // replaces these values.
                    detailInfo.get(position).setAffirmSign("1");
                } else if (view.getId() == R.id.item_tvCancel) {
                    condition = TYPE_CANCEL;
                    LedgerCancelBean bean = new LedgerCancelBean();
                    List<LedgerCancelBean.CancleEntity> list = new ArrayList<>();
                    LedgerCancelBean.CancleEntity entity = new LedgerCancelBean.CancleEntity();
                    entity.setModelId(mAdater.getItem(position).getModelId());
                    list.add(entity);
                    bean.setData(list);
                    commitData(mCancelUrl, new Gson().toJson(bean));
                    detailInfo.get(position).setAffirmSign("0");
                }
            }
        });
        mAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A plain tap on a row only passes its position to the adapter; it sends nothing.
                mAdater.setmSelectPosition(position);
            }
        });
        mTvOrderNumber.setText(mOrderId);
        mTvStock.setText(mStockName);

    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnEnter.setOnClickListener(this);
        // Registering this listener routes the replies to getDataList's netUtil requests into
        // mOnResponseNetFinishListener. commitData has its own callback instead.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * 获取未确认的条目
     *
     * @return
     */
    public List<LedgerDetailBean.DetailEntity> getEntity() {
        // A row counts as unconfirmed when affirmSign is null, empty or "0". "1" and any other
        // value are skipped, and an empty adapter yields an empty list.
        List<LedgerDetailBean.DetailEntity> mEntity = new ArrayList<>();
        if (mAdater.getData().size() != 0) {
            for (int i = 0; i < mAdater.getData().size(); i++) {
                if (TextUtils.isEmpty(mAdater.getData().get(i).getAffirmSign()) || "0".equals(mAdater.getData().get(i).getAffirmSign())) {
                    mEntity.add(mAdater.getData().get(i));
                }
            }
        }
        return mEntity;
    }

    /**
     * 请求网络获取数据
     */
    public void getDataList() {
        // Setting condition before sending makes the listener parse the reply as a detail list.
        // When this is called after a successful commit, it overwrites TYPE_ENTER or TYPE_CANCEL.
        condition = TYPE_DETAILED;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null default shop id into an empty string, so the parameter is
        // always present.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comWarehouseId", mStockIds);
        params.addBodyParameter("ccode", mOrderId);
        params.addBodyParameter("lx", mOrderType);
        netUtil.getNetGetRequest(mDetailedUrl, params);
    }

    /**
     * 上传
     */
    private void commitData(String url, String json) {
        myProgressDialog.show();
        // The token is read through SpUtils under the key "token_id", defaulting to empty, and
        // appended to the URL. getDataList instead sends the inherited tokenId as a body
        // parameter.
        OkHttpUtils.postString().url(url + "&tokenId=" + SpUtils.getInstance(this).getString("token_id", ""))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // If the activity is finishing, the reply is dropped so that no dialog or
                        // toast is touched on a closing screen.
                        if (isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                        try {
                            SuccessBackBean resultBean = ParseUtils.parseJson(response, SuccessBackBean.class);
                            // Here the state is compared as the string "1", while the detail
                            // reply's state is compared as the int 1.
                            if ("1".equals(resultBean.getState())) {
                                // The toast text depends on condition, which the calling handler
                                // set just before commitData was called.
                                if (condition == TYPE_ENTER) {
                                    ToastUtil.showShortToast("确认成功!");
                                } else if (condition == TYPE_CANCEL) {
                                    ToastUtil.showShortToast("已取消确认!");
                                }
                                // 请求网络
                                if (isConnected) {
                                    myProgressDialog.show();
                                    getDataList();
                                }
                            } else {
                                ZCUtils.showMsg(LedgerDetailsActivity.this, resultBean.getMessage());
                            }
                        } catch (Exception e) {
                            // Any exception raised while parsing or reading the reply ends up here
                            // and shows a generic data-error toast; the list is not reloaded.
                            Toast.makeText(LedgerDetailsActivity.this, "数据错误,请稍后再试!",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                        // On a transport failure, only a connection toast is shown, and the row's
                        // local affirmSign change made by the item handler remains.
                        Toast.makeText(LedgerDetailsActivity.this, "无法连接服务器",
                                Toast.LENGTH_SHORT).show();

                    }
                });
    }

    // 网络请求结束回调接口
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String info) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                // 获取列表
                if (condition == TYPE_DETAILED) {
                    // Only TYPE_DETAILED replies are handled; a reply arriving while condition
                    // holds another value is ignored apart from closing the dialog.
                    LedgerDetailBean bean = ParseUtils.parseJson(result, LedgerDetailBean.class);
                    if (bean.getState() == 1) {
                        mTvTargetNumber.setText(bean.getSumNum());
                        mTvActualNumber.setText(bean.getSumAffirmNum());
                        mSendCarId = bean.getId();
                        // An empty detail list shows a message but does not clear detailInfo, so
                        // the rows from the previous load stay on screen.
                        if (bean.getDetailInfo().size() == 0) {
                            ZCUtils.showMsg(LedgerDetailsActivity.this, "暂无数据");
                        } else {
                            // The list is cleared and refilled in place because the adapter holds
                            // this exact list instance.
                            detailInfo.clear();
                            List<LedgerDetailBean.DetailEntity> merchantInfo = bean
                                    .getDetailInfo();
                            detailInfo.addAll(merchantInfo);
                            mAdater.notifyDataSetChanged();
                        }
                    } else {
                        ZCUtils.showMsg(LedgerDetailsActivity.this, bean.getMessage());
                    }

                }

            } catch (Exception e) {
                // Every exception from the block above, including a failed parse, is shown as a
                // login timeout. The dialog is built only while alertDialog is null, so repeated
                // failures do not stack dialogs. Its OK button closes all activities through
                // activityManager.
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
        public void onResponseFailure(String info, String arg0) {

            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // The failure text is classified by substring. "timed out" or "TimeoutException" gives
            // the timeout message, "refused" asks the user to check the server, and anything else
            // is shown as is.
            if (info.contains("timed out") || info.contains("TimeoutException")) {
                ZCUtils.showMsg(LedgerDetailsActivity.this, "连接超时，请稍候重试！");
            } else if (info.contains("refused")) {
                ZCUtils.showMsg(LedgerDetailsActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(LedgerDetailsActivity.this, info);
            }
        }
    };

    /**
     * 获取modelId 逗号分割 用于多选
     *
     * @return
     */
    public String getModelId() {
        // This builds a comma-separated list of every row's non-empty modelId. For example, rows
        // with modelIds "A", "" and "B" give "A,B," before trimming.
        String modelId = "";
        if (detailInfo.size() != 0) {
            for (int i = 0; i < detailInfo.size(); i++) {
                if (!TextUtils.isEmpty(detailInfo.get(i).getModelId())) {
                    modelId += detailInfo.get(i).getModelId() + ",";
                }
            }
        }
        // Dropping the last character removes the trailing comma, so "A,B," becomes "A,B". With no
        // ids, the result stays "" and nothing is trimmed.
        if (!TextUtils.isEmpty(modelId)) {
            modelId = modelId.substring(0, modelId.length() - 1);
        }
        return modelId;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ibBack) {
            finish();
        } else if (viewId == R.id.btnEnter) {//确认
            condition = TYPE_ENTER;
            LedgerEnterBean bean = new LedgerEnterBean();
            List<LedgerEnterBean.EnterEntity> list = new ArrayList<>();
            // getEntity is called again on every use inside the loop; it returns the same rows
            // each time because nothing changes the data during the loop. When there are no
            // unconfirmed rows, an empty data list is still posted.
            if (getEntity().size() != 0) {
                for (int i = 0; i < getEntity().size(); i++) {
                    LedgerEnterBean.EnterEntity entity = new LedgerEnterBean.EnterEntity();
                    entity.setAutoid(getEntity().get(i).getAutoid());
                    entity.setAffirmRemark(getEntity().get(i).getAffirmRemark());
                    entity.setSl(getEntity().get(i).getSl());
                    entity.setAffirmNum(getEntity().get(i).getAffirmNum());
                    entity.setModelId(getEntity().get(i).getModelId());
                    entity.setRq(getEntity().get(i).getRq());
                    entity.setCwhCode(getEntity().get(i).getCwhCode());
                    entity.setCcode(getEntity().get(i).getCcode());
                    entity.setCinvCode(getEntity().get(i).getCinvCode());
                    entity.setPkOrg(getEntity().get(i).getPkOrg());
                    entity.setLx(getEntity().get(i).getLx());
                    list.add(entity);
                }
            }
            bean.setData(list);
            commitData(mEnterUrl, new Gson().toJson(bean));
        } else if (viewId == R.id.btnCancel) {//取消
            condition = TYPE_CANCEL;
            LedgerCancelBean bean1 = new LedgerCancelBean();
            List<LedgerCancelBean.CancleEntity> list1 = new ArrayList<>();
            // Cancel covers every row that has a modelId, whether confirmed or not. The joined
            // string is split back into one CancleEntity per id; for example, "A,B" yields two
            // entities.
            if (!TextUtils.isEmpty(getModelId())) {
                String mModels[] = getModelId().split(",");
                for (int i = 0; i < mModels.length; i++) {
                    LedgerCancelBean.CancleEntity entity = new LedgerCancelBean.CancleEntity();
                    entity.setModelId(mModels[i]);
                    list1.add(entity);
                }
            }
            bean1.setData(list1);
            commitData(mCancelUrl, new Gson().toJson(bean1));
        }
    }
}
