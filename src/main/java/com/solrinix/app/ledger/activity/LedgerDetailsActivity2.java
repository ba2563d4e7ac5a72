/*
 * Shows the detail rows of one ledger order and lets the user confirm them, or cancel
 * confirmation, one row at a time or for the whole order. onCreate reads the order and warehouse
 * from the Intent, binds the views, wires the listeners and loads rows through getDataList. The
 * reply to that load arrives in mOnResponseNetFinishListener, which refills detailInfo, the list
 * the adapter displays. Confirm and cancel actions build a JSON payload from rows and post it
 * through commitData; on a "1" state they reload the rows. The condition field is set to one of
 * the TYPE_ constants before each request and read in the callbacks to decide how a reply is
 * handled.
 */
package com.solrinix.app.ledger.activity;

import android.content.Intent;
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
import com.solrinix.app.ledger.adapter.LedgerDetailsAdapter2;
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
 * 台账管理详情
 */
public class LedgerDetailsActivity2 extends BaseActivity {

    /**
     * Backing list handed to the adapter in initData. It is refilled in place with clear then
     * addAll, so the adapter keeps showing this same object, and row clicks index into it by
     * adapter position.
     */
    List<LedgerDetailBean.DetailEntity> detailInfo = new ArrayList<>();
    private TextView mTvOrderNumber;
    private TextView mTvStock;
    private TextView mTvTargetNumber;
    private TextView mTvActualNumber;
    private Button mBtnCancel;
    private Button mBtnEnter;
    private RecyclerView mLvLedgerDetails;

    private ImageButton mIbBack;

    /**
     * Values written into condition before a request; both reply handlers switch on them. Only
     * TYPE_DETAILED replies are parsed into rows.
     */
    private static final int TYPE_DETAILED = 1;
    private static final int TYPE_ENTER = 2;
    private static final int TYPE_CANCEL = 3;

    /**
     * Built in initData from base_url. All three use the same action with a different method query
     * parameter, and commitData relies on that existing query string when it appends &tokenId=.
     */
    private String mDetailedUrl;
    private String mEnterUrl;
    private String mCancelUrl;

    private LedgerDetailsAdapter2 mAdater;

    /**
     * These defaults are replaced in initData by Intent extras; getStringExtra returns null for an
     * absent key, so these fields can end up null.
     */
    private String mStockIds = "";
    private String mStockName="";
    private String mOrderId="";
    private String mOrderType="";

    /**
     * Overwritten on every detail reply whose state is 1.
     */
    private String mSendCarId="";//服务器返回的id
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger_details2);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Order matters: initData writes into the views that initView looks up and creates
        // mAdater, and setListener registers on that adapter, so swapping these calls would reach
        // null fields.
        initView();
        initData();
        setListener();
        // Rows are requested only when isConnected holds; otherwise the screen shows just the
        // order number and warehouse name from the Intent, with an empty list.
        if (isConnected) {
            myProgressDialog.show();
            getDataList();
        }

    }

    private void initView(){
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mTvOrderNumber = (TextView) findViewById(R.id.tvOrderNumber);
        mTvStock = (TextView) findViewById(R.id.tvStock);
        mTvTargetNumber = (TextView) findViewById(R.id.tvTargetNumber);
        mTvActualNumber = (TextView) findViewById(R.id.tvActualNumber);
        mLvLedgerDetails = (RecyclerView) findViewById(R.id.lvLedgerDetails);
        mBtnCancel = (Button) findViewById(R.id.btnCancel);
        mBtnEnter = (Button) findViewById(R.id.btnEnter);
    }

    private void initData(){
        Intent intent = getIntent();
        //仓库
        mStockIds = intent.getStringExtra("stock");
        mStockName = intent.getStringExtra("stockName");
        //订单编号
        mOrderId = intent.getStringExtra("orderId");
        //订单类型
        mOrderType = intent.getStringExtra("orderType");

        mDetailedUrl = base_url + "/PhoneWarehouseRecordAffirmAction.do?method=searchDetailInfo";
        mEnterUrl = base_url + "/PhoneWarehouseRecordAffirmAction.do?method=singleLoad";
        mCancelUrl = base_url + "/PhoneWarehouseRecordAffirmAction.do?method=singleCancelLoad";

        // The adapter is built on detailInfo itself, so later changes to that list followed by
        // notifyDataSetChanged appear without passing in a new list.
        mAdater = new LedgerDetailsAdapter2(detailInfo);
        mLvLedgerDetails.setLayoutManager(new LinearLayoutManager(this));
        mLvLedgerDetails.setAdapter(mAdater);
        mTvOrderNumber.setText(mOrderId);
        mTvStock.setText(mStockName);
    }

    private void setListener(){
        mIbBack.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnEnter.setOnClickListener(this);
        // Every netUtil reply goes to mOnResponseNetFinishListener; in this class only getDataList
        // uses netUtil, while confirm and cancel go through commitData.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        mAdater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-row confirm copies the tapped row's fields into a one-element EnterEntity
                // payload and posts it. The row's affirm sign is set to "1" as soon as the request
                // starts, and a successful reply triggers a reload that replaces the rows anyway.
                if (view.getId() == R.id.item_tvEnter) {
                    condition = TYPE_ENTER;
                    LedgerEnterBean ledgerEnterBean = new LedgerEnterBean();
                    List<LedgerEnterBean.EnterEntity> enterEntities = new ArrayList<>();
                    LedgerEnterBean.EnterEntity enterEntity = new LedgerEnterBean.EnterEntity();
                    enterEntity.setAutoid(mAdater.getItem(position).getAutoid());
                    enterEntity.setAffirmRemark(mAdater.getItem(position).getAffirmRemark());
                    enterEntity.setSl(mAdater.getItem(position).getSl());
                    enterEntity.setAffirmNum(mAdater.getItem(position).getAffirmNum());
                    enterEntity.setModelId(mAdater.getItem(position).getModelId());
                    enterEntity.setRq(mAdater.getItem(position).getRq());
                    enterEntity.setCwhCode(mAdater.getItem(position).getCwhCode());
                    enterEntity.setCcode(mAdater.getItem(position).getCcode());
                    enterEntity.setCinvCode(mAdater.getItem(position).getCinvCode());
                    enterEntity.setPkOrg(mAdater.getItem(position).getPkOrg());

                    enterEntity.setLx(mAdater.getItem(position).getLx());
                    enterEntity.setPk_rack(mAdater.getItem(position).getPk_rack());
                    enterEntity.setVbatchcode(mAdater.getItem(position).getVbatchcode());

                    enterEntities.add(enterEntity);
                    ledgerEnterBean.setData(enterEntities);
                    commitData(mEnterUrl, new Gson().toJson(ledgerEnterBean));
                    //本地影储存确认标志
                    detailInfo.get(position).setAffirmSign("1");
                } else if (view.getId() == R.id.item_tvCancel) {
                    // Single-row cancel sends only the row's modelId and marks the row "0"
                    // locally, which getEntity counts as unconfirmed.
                    condition = TYPE_CANCEL;
                    LedgerCancelBean ledgerCancelBean = new LedgerCancelBean();
                    List<LedgerCancelBean.CancleEntity> cancleEntities = new ArrayList<>();
                    LedgerCancelBean.CancleEntity cancleEntity = new LedgerCancelBean.CancleEntity();
                    cancleEntity.setModelId(mAdater.getItem(position).getModelId());
                    cancleEntities.add(cancleEntity);
                    ledgerCancelBean.setData(cancleEntities);
                    commitData(mCancelUrl, new Gson().toJson(ledgerCancelBean));
                    detailInfo.get(position).setAffirmSign("0");
                }
            }
        });

        mAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only hands the tapped position to the adapter's setmSelectPosition; what that
                // changes on screen is decided in LedgerDetailsAdapter2.
                mAdater.setmSelectPosition(position);
            }
        });
    }

    //请求网络
    public void getDataList() {
        // 台账获取明细
        condition = TYPE_DETAILED;
        myProgressDialog.show();
        // The warehouse id comes from the stock extra, and the order code and order type come from
        // the Intent; null2Length0 sends a null DEFAULT_SHOP_COMID as an empty string.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comWarehouseId", mStockIds);
        params.addBodyParameter("ccode", mOrderId);
        params.addBodyParameter("lx", mOrderType);
        netUtil.getNetGetRequest(mDetailedUrl, params);

    }

    /**
     * 处理返回结果
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String json, String parms) {
            // A reply can arrive after the user has left; returning early leaves the dialog and
            // views of a finishing activity untouched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            LedgerDetailBean ledgerDetailBean;
            try {
                switch (condition) {
                    case TYPE_DETAILED:
                        ledgerDetailBean = ParseUtils.parseJson(json, LedgerDetailBean.class);
                        // The detail state is compared as an int here, while commitData compares
                        // its state with the string "1".
                        if (ledgerDetailBean.getState() == 1) {
                            mTvTargetNumber.setText(ledgerDetailBean.getSumNum());
                            mTvActualNumber.setText(ledgerDetailBean.getSumAffirmNum());
                            //获取返回的id存进去
                            mSendCarId = ledgerDetailBean.getId();
                            // With an empty detail list only a message is shown; detailInfo is not
                            // cleared, so rows already on screen stay.
                            if (ledgerDetailBean.getDetailInfo().size() == 0) {
                                ZCUtils.showMsg( LedgerDetailsActivity2.this, "暂无数据");
                            } else {

                                detailInfo.clear();
                                List<LedgerDetailBean.DetailEntity> detailInfo1 = ledgerDetailBean.getDetailInfo();
                                // 添加明细list
                                detailInfo.addAll(detailInfo1);
                                mAdater.notifyDataSetChanged();
                            }
                        } else {
                            ZCUtils.showMsg(LedgerDetailsActivity2.this, ledgerDetailBean.getMessage());
                        }

                        break;
                    // Enter and cancel requests go through commitData, whose own callback handles
                    // their replies, so nothing is done for them here.
                    case TYPE_ENTER:
                        break;
                    case TYPE_CANCEL:

                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // 数据解析出错时,弹出重新登录对话框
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
        public void onResponseFailure(String error, String parms) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // The error text is matched by substring. "timed out" or "TimeoutException" gives the
            // timeout message and "refused" gives the server-check message; any other text is
            // shown as received.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(LedgerDetailsActivity2.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(LedgerDetailsActivity2.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(LedgerDetailsActivity2.this, error);
            }
        }
    };

    public List<LedgerDetailBean.DetailEntity> getEntity() {
        // Collects the rows that are not yet confirmed, meaning their affirm sign is null, empty
        // or "0". For signs [null, "1", "0"] it returns rows 0 and 2. It reads the adapter data,
        // which is detailInfo, and builds a fresh list on every call.
        List<LedgerDetailBean.DetailEntity> detailEntities = new ArrayList<>();
        //拿到列表的list.判断确认标志.
        if (mAdater.getData().size()!=0){
            for (int i = 0; i < mAdater.getData().size(); i++) {
                if(TextUtils.isEmpty(mAdater.getData().get(i).getAffirmSign())){
                    detailEntities.add(mAdater.getData().get(i));
                }else {
                    if("0".equals(mAdater.getData().get(i).getAffirmSign())){
                        detailEntities.add( mAdater.getData().get(i));
                    }
                }
            }
        }
        return detailEntities;
    }

    private void commitData(final String url, String jsonStr) {
        myProgressDialog.show();
        // Posts jsonStr as an application/json body to url, with the stored token_id appended
        // (empty if none is stored). A "1" state shows a toast chosen by the condition value at
        // reply time and reloads the rows when connected; any other state shows the server
        // message.
        OkHttpUtils.postString().url(url + "&tokenId=" + SpUtils.getInstance(this).getString("token_id", ""))
                .content(jsonStr)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int arg1) {
                        if (isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                        try {
                            // A parse failure or a null bean ends in the catch below with a
                            // generic data-error toast.
                            SuccessBackBean bean = ParseUtils.parseJson(response, SuccessBackBean.class);
                            if ("1".equals(bean.getState())) {
                                if (condition == TYPE_ENTER) {
                                    ToastUtil.showShortToast("确认成功!");
                                } else if (condition == TYPE_CANCEL) {
                                    ToastUtil.showShortToast( "已取消确认!");
                                }
                                // The reload replaces the locally set affirm signs with whatever
                                // the server now reports.
                                if (isConnected) {
                                    myProgressDialog.show();
                                    getDataList();
                                }
                            } else {
                                ZCUtils.showMsg(LedgerDetailsActivity2.this, bean.getMessage());
                            }

                        } catch (Exception e) {
                            Toast.makeText(LedgerDetailsActivity2.this, "数据错误,请稍后再试!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        if (isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                        Toast.makeText(LedgerDetailsActivity2.this, "无法连接服务器", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //获取modelId集合
    public String getModelId() {
        // Joins the non-empty modelIds of all rows with commas, whatever their affirm sign. For
        // modelIds "a", "", "b" it builds "a,b," and then drops the last comma, returning "a,b".
        // It returns an empty string when no row has a modelId.
        String modeIds = "";
        if (detailInfo.size() != 0) {
            for (int i = 0; i < detailInfo.size(); i++) {
                //字段没有为空去添加modeId
                if (!TextUtils.isEmpty(detailInfo.get(i).getModelId())) {

                    modeIds = modeIds + detailInfo.get(i).getModelId() + ",";
                }
            }
        }
        //去除最后一个逗号
        if (!TextUtils.isEmpty(modeIds)) {
            modeIds = modeIds.substring(0, modeIds.length() - 1);
        }
        return modeIds;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.btnCancel:
                // Whole-order cancel: each modelId from getModelId becomes one CancleEntity. When
                // no row has a modelId, the request is still posted with an empty data list.
                condition = TYPE_CANCEL;
                LedgerCancelBean ledgerCancelBean = new LedgerCancelBean();
                List<LedgerCancelBean.CancleEntity> cancleEntities = new ArrayList<>();

                if (!TextUtils.isEmpty(getModelId())) {
                    String[] modelIds = getModelId().split(",");
                    for (int i = 0; i < modelIds.length; i++) {
                        LedgerCancelBean.CancleEntity cancleEntity = new LedgerCancelBean.CancleEntity();
                        cancleEntity.setModelId(modelIds[i]);
                        cancleEntities.add(cancleEntity);
                    }
                }
                ledgerCancelBean.setData(cancleEntities);
                commitData(mCancelUrl, new Gson().toJson(ledgerCancelBean));
                break;
            case R.id.btnEnter:
                // Whole-order confirm: one EnterEntity for each row from getEntity, so rows
                // already marked "1" are left out. getEntity is called again for each field, and
                // each call rebuilds the same filtered list from the adapter data. With no such
                // rows, an empty data list is still posted.
                condition = TYPE_ENTER;
                LedgerEnterBean ledgerEnterBean = new LedgerEnterBean();
                List<LedgerEnterBean.EnterEntity> enterEntities = new ArrayList<>();
                if (getEntity().size()!=0){
                    for (int i = 0; i < getEntity().size(); i++) {

                        LedgerEnterBean.EnterEntity enterEntity = new LedgerEnterBean.EnterEntity();
                        enterEntity.setAutoid(getEntity().get(i).getAutoid());
                        enterEntity.setAffirmRemark(getEntity().get(i).getAffirmRemark());
                        enterEntity.setSl(getEntity().get(i).getSl());
                        enterEntity.setAffirmNum(getEntity().get(i).getAffirmNum());
                        enterEntity.setModelId(getEntity().get(i).getModelId());
                        enterEntity.setRq(getEntity().get(i).getRq());
                        enterEntity.setCwhCode(getEntity().get(i).getCwhCode());
                        enterEntity.setCcode(getEntity().get(i).getCcode());
                        enterEntity.setCinvCode(getEntity().get(i).getCinvCode());
                        enterEntity.setPkOrg(getEntity().get(i).getPkOrg());

                        enterEntity.setLx(getEntity().get(i).getLx());
                        enterEntity.setPk_rack(getEntity().get(i).getPk_rack());
                        enterEntity.setVbatchcode(getEntity().get(i).getVbatchcode());
                        enterEntities.add(enterEntity);
                    }
                }

                ledgerEnterBean.setData(enterEntities);
                commitData(mEnterUrl, new Gson().toJson(ledgerEnterBean));
                break;
        }
    }


}
