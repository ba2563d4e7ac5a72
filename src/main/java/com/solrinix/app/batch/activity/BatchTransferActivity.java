/*
 * Lets the user move stock of one product between warehouses, storage slots and batches within the
 * organisation given by comId. It loads the product's current batch and stock rows, lets each row
 * pick a target, and posts the chosen moves. onCreate reads the intent extras, binds the adapter
 * and, when connected, requests the rows. The shared condition field tells the single response
 * listener whether a reply is the row list or the save result. Row clicks record mPosition and
 * open a picker screen whose reply, keyed by request code 1, 2 or 3, writes the chosen warehouse,
 * slot or batch back into that row.
 */
package com.solrinix.app.batch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.batch.adapter.BatchGoodsInfoAdapter;
import com.solrinix.app.batch.bean.BatchGoodsInfoBean;
import com.solrinix.app.batch.bean.BatchTransferBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

/**
 * 批次转库
 */
public class BatchTransferActivity extends BaseActivity {

    private ImageButton mIbBack;
    private Button mBtnSave;
    private TextView mTvCompany;
    private TextView mTvGoods;
    private ListView mLvGoodsInfo;

    /**
     * Stored in the inherited condition field before each request, so the response listener knows
     * whether to parse a BatchGoodsInfoBean or a BatchTransferBean.
     */
    private static final int BATCH_INFO = 0x01;
    private static final int BATCH_SAVE = 0x02;
    private BatchGoodsInfoAdapter mAdapter;
    //当前操作的列表项对应的位置
    private int mPosition = 0;
    /**
     * Replaced by intent extras in initData, so these empty defaults hold only until then and a
     * missing extra leaves null.
     */
    private String mId = "";
    private String mComId = "";
    private String mComName = "";
    private String mGoodsName = "";
    private String mComWarehouseIds = "";
    private String mComStorageIds = "";
    private String mBatchId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_transfer);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        initData();
        setListener();
        // The rows are requested only here and only when the inherited isConnected flag is set;
        // otherwise the list stays unloaded for this screen.
        if (isConnected) {
            getBatchGoodsInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 marks a picker reply carrying Id and Name; the request code says which
        // column it fills, matching the codes used by the item click listener below.
        if (2 == resultCode) {
            String id = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            // getChildAt takes an index among the currently laid-out rows, so the absolute
            // position is shifted by the first visible one: position 5 with row 3 at the top gives
            // child 2. A row scrolled above the top gives a negative index and the reply is
            // dropped.
            if (mPosition - mLvGoodsInfo.getFirstVisiblePosition() >= 0) {
                View listItem = mLvGoodsInfo.getChildAt(mPosition - mLvGoodsInfo.getFirstVisiblePosition());
                if (requestCode == 1) {
                    mAdapter.updateItemWarehouse(mPosition, listItem, id, name);
                } else if (requestCode == 2) {
                    mAdapter.updateItemStorage(mPosition, listItem, id, name);
                } else if (requestCode == 3) {
                    mAdapter.updateItemBatch(mPosition, listItem, id, name);
                }
            }
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mTvCompany = (TextView) findViewById(R.id.tvCompany);
        mTvGoods = (TextView) findViewById(R.id.tvGoods);
        mLvGoodsInfo = (ListView) findViewById(R.id.lvGoodsInfo);
        mBtnSave = (Button) findViewById(R.id.btnSave);
    }

    private void initData() {
        mId = getIntent().getStringExtra("goodsId");
        mComId = getIntent().getStringExtra("comId");
        mComName = getIntent().getStringExtra("comName");
        mGoodsName = getIntent().getStringExtra("goodsName");
        mComWarehouseIds = getIntent().getStringExtra("comWarehouseIds");
        mComStorageIds = getIntent().getStringExtra("comStorageIds");
        mBatchId = getIntent().getStringExtra("batchId");
        // The header is set from extras only when they are present; otherwise the first reply
        // fills it from the row data.
        if (!TextUtils.isEmpty(mComName)) {
            mTvCompany.setText(mComName);
        }
        if (!TextUtils.isEmpty(mGoodsName)) {
            mTvGoods.setText(mGoodsName);
        }

        mAdapter = new BatchGoodsInfoAdapter(this);
        mLvGoodsInfo.setAdapter(mAdapter);
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        // Both the load and the save go through the inherited netUtil, so this one listener
        // receives both replies.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private void getBatchGoodsInfo() {
        RequestParams params = new RequestParams();
        //商品ID
        params.addBodyParameter("goodsId", mId);
        //子机构id
        params.addBodyParameter("comId", mComId);
        //仓库ID
        params.addBodyParameter("comWarehouseIds", mComWarehouseIds);
        //货位ID
        params.addBodyParameter("comStorageIds", mComStorageIds);
        //批次ID
        params.addBodyParameter("goodsBatchIds", mBatchId);
        //用户token
        params.addBodyParameter("tokenId", tokenId);
        //自己的机构编号
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // Must be set before sending, since the reply handler branches on it to choose the bean
        // type.
        condition = BATCH_INFO;

        myProgressDialog.show();
        //查询商品某机构下的具体的批次和库存信息
        String url = base_url + "/PhoneStoreBatchMoveAction.do?method=phoneSearchOneRecord";
        netUtil.getNetGetRequest(url, params);
    }

    private void getBatchInfoSave() {
        RequestParams params = new RequestParams();
        //用户token
        params.addBodyParameter("tokenId", tokenId);
        //自己的机构编号
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        //要转入的公司ID
        params.addBodyParameter("moveinComId", mComId);
        //商品id
        params.addBodyParameter("goodsId", mId);
        // k counts rows actually submitted, so parameter suffixes stay consecutive when rows are
        // skipped: if only rows 0 and 2 have a target, they are sent as _0 and _1 with size 2.
        int k = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            BatchGoodsInfoBean.ResultEntity item = mAdapter.getItem(i);
            // A row is submitted when at least one of target warehouse, slot or batch has been
            // picked; untouched rows are left out.
            if (!TextUtils.isEmpty(item.getAimWarehouseId()) || !TextUtils.isEmpty(item.getAimStorageId()) || !TextUtils.isEmpty(item.getAimBatchId())) {
                // The amount is checked only when typed; the first bad row stops the whole save
                // with its 1-based number in the message, and nothing is sent.
                if (!TextUtils.isEmpty(item.getAimNumber())) {
                    if (Mutils.string2int(item.getAimNumber()) < 1) {
                        ToastUtil.showShortToast("第" + (i + 1) + "条数据转入数量不能小于1");
                        return;
                    }
                    if (Mutils.string2int(item.getAimNumber()) > Mutils.string2int(item.getNum2())) {
                        ToastUtil.showShortToast("第" + (i + 1) + "条数据转入数量不能大于库存数量");
                        return;
                    }
                }
                //子机构仓库id
                String warehouseId = TextUtils.isEmpty(item.getAimWarehouseId()) ? item.getComWarehouseId() : item.getAimWarehouseId();
                params.addBodyParameter("moveInComWarehouseId_" + k, warehouseId);
                //子机构货位id
                String storageId = TextUtils.isEmpty(item.getAimStorageId()) ? item.getComStorageId() : item.getAimStorageId();
                params.addBodyParameter("moveInComStorageId_" + k, storageId);
                //批次id
                String batchId = TextUtils.isEmpty(item.getAimBatchId()) ? item.getGoodsBatchId() : item.getAimBatchId();
                params.addBodyParameter("moveInGoodsBatchId_" + k, batchId);
                //转入商品数量
                String number = TextUtils.isEmpty(item.getAimNumber()) ? "1" : item.getAimNumber();
                params.addBodyParameter("num_" + k, number);
                //转出仓库ID
                params.addBodyParameter("moveOutComWarehouseId_" + k, item.getComWarehouseId());
                //转出货位ID
                params.addBodyParameter("moveOutComStorageId_" + k, item.getComStorageId());
                //转出批次ID
                params.addBodyParameter("goodsBatchId_" + k, item.getGoodsBatchId());
                k++;
            }
        }

        //保存的数量
        params.addBodyParameter("size", "" + k);

        // The size parameter is already added, but returning here sends no request when no row
        // qualified.
        if (k == 0) {
            ToastUtil.showShortToast("没有可以提交的数据");
            return;
        }

        condition = BATCH_SAVE;
        myProgressDialog.show();
        //保存转库操作
        String url = base_url + "/PhoneStoreBatchMoveAction.do?method=save4AppNew";
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    public void onClick(View v) {
        // btn_alert_ok and btn_alert_no are the inherited alert dialog's buttons; OK closes every
        // activity through activityManager.
        int id = v.getId();
        if (id == R.id.ibBack) {
            finish();
        } else if (id == R.id.btnSave) {
            getBatchInfoSave();
        } else if (id == R.id.btn_alert_ok) {
            alertDialog.dismiss();
            activityManager.finishAllActivity();
        } else if (id == R.id.btn_alert_no) {
            alertDialog.dismiss();
        }
    }

    /**
     * 发起网络请求结果
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String info) {
            // A reply arriving after the screen began closing is ignored before it touches the
            // dialog or views.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            try {
                if (condition == BATCH_INFO) {
                    BatchGoodsInfoBean goodsInfoBean = ParseUtils.parseJson(result, BatchGoodsInfoBean.class);
                    // State 1 means success; any other state shows the server's message.
                    if (goodsInfoBean.getState() == 1) {
                        if (goodsInfoBean.getResult().size() == 0) {
                            ZCUtils.showMsg(BatchTransferActivity.this, "暂无数据");
                            return;
                        }
                        // Only the string 1 enables picking a target batch; any other value,
                        // including null, disables it.
                        if ("1".equals(goodsInfoBean.getIsCanSelectBatch())) {
                            mAdapter.setClickBatch(true);
                        } else {
                            mAdapter.setClickBatch(false);
                        }
                        // This reads item 0 from this reply's result list, which is known to be
                        // non-empty at this point.
                        if (TextUtils.isEmpty(mComName) && !TextUtils.isEmpty(goodsInfoBean.getResult().get(0).getComName())) {
                            mTvCompany.setText(goodsInfoBean.getResult().get(0).getComName());
                        }
                        if (TextUtils.isEmpty(mGoodsName) && !TextUtils.isEmpty(goodsInfoBean.getGoodsName())) {
                            mTvGoods.setText(goodsInfoBean.getGoodsName());
                        }
                        mAdapter.setDataList(goodsInfoBean.getResult());
                    } else {
                        ZCUtils.showMsg(BatchTransferActivity.this, goodsInfoBean.getMessage());
                    }
                } else if (condition == BATCH_SAVE) {
                    BatchTransferBean transferBean = ParseUtils.parseJson(result, BatchTransferBean.class);
                    if (transferBean.getState() == 1) {
                        ZCUtils.showMsg(BatchTransferActivity.this, "保存成功");
                        // On success the screen closes right after showing the message.
                        finish();
                    } else {
                        //保存失败，提示用户原因
                        ZCUtils.showMsg(BatchTransferActivity.this, transferBean.getMessage());
                    }
                }
            } catch (Exception e) {
                //解析异常，提示用户登录超时
                if (alertDialog == null) {
                    // Any exception while parsing or reading the reply, including one from a null
                    // bean, lands here and is shown as a login timeout; the dialog is built only
                    // while alertDialog is still null, and its OK button closes every activity.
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
        public void onResponseFailure(String strMsg, String info) {
            myProgressDialog.dismiss();
            // The failure text is matched by substring: timeouts and refused connections get fixed
            // messages, anything else is shown as received.
            if (strMsg.contains("timed out") || strMsg.contains("TimeoutException")) {
                ZCUtils.showMsg(BatchTransferActivity.this, "连接超时，请稍候重试！");
            } else if (strMsg.contains("refused")) {
                ZCUtils.showMsg(BatchTransferActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(BatchTransferActivity.this, strMsg);
            }
        }
    };

    /**
     * 转入仓库、批次、货位点击事件
     */
    private BatchGoodsInfoAdapter.OnItemClickListener mOnItemClickListener = new BatchGoodsInfoAdapter.OnItemClickListener() {
        @Override
        public void updateWarehouse(int position, View view) {
            // mPosition remembers the clicked row so onActivityResult knows which row to update
            // when the picker returns.
            mPosition = position;
            Intent intent = new Intent(BatchTransferActivity.this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("QUERYTITLE", "仓库");
            intent.putExtra("comId", mComId);
            // Request code 1 makes onActivityResult route the reply to updateItemWarehouse.
            startActivityForResult(intent, 1);
        }

        @Override
        public void updateStorage(int position, View view) {
            mPosition = position;
            Intent intent = new Intent(BatchTransferActivity.this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("QUERYTITLE", "货位");
            intent.putExtra("comId", mComId);
            // The slot picker gets the warehouse the row will move into: the picked target if any,
            // else the row's current warehouse.
            intent.putExtra("comWarehouseId", TextUtils.isEmpty(mAdapter.getItem(position).getAimWarehouseId()) ?
                    mAdapter.getItem(position).getComWarehouseId() : mAdapter.getItem(position).getAimWarehouseId());
            // Request code 2 makes onActivityResult route the reply to updateItemStorage.
            startActivityForResult(intent, 2);
        }

        @Override
        public void updateBatch(int position, View view) {
            mPosition = position;
            Intent intent = new Intent(BatchTransferActivity.this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("QUERYTITLE", "批次");
            intent.putExtra("comId", mComId);
            // Request code 3 makes onActivityResult route the reply to updateItemBatch.
            startActivityForResult(intent, 3);
        }
    };
}
