/*
 * Shows one store-move detail line with the tyre numbers scanned against it, and lets the user
 * filter the list, delete a tyre number or scan a code to search. The id extra selects the line.
 * getDataList and deleteTyre both send through the shared netUtil and record in condition which
 * request is outstanding; mOnResponseNetFinishListener reads condition to decide how to parse the
 * reply. A successful delete sets isRefresh and reloads the list, and leaving the screen then
 * reports result 2 instead of 1.
 */
package com.solrinix.app.qianzhicang.allotscan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.client.scan.CaptureActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Dialog;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class QzcAllotSaleOutTyreDetaileActivity extends BaseActivity {


    /**
     * These values go into condition so the shared response listener knows which request a reply
     * belongs to; they must differ from each other.
     */
    private static final int SCANONEOUTSTOREDETAILANDTYRENUMLIST = 1;//条码单据明细下的胎号列表
    private static final int DELETE_TYRE = 0x2;//删除胎号

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.goodsNameTv)
    TextView goodsNameTv;
    @BindView(R.id.warehouseTv)
    TextView warehouseTv;
    @BindView(R.id.cargoLocationTv)
    TextView cargoLocationTv;
    @BindView(R.id.batchTv)
    TextView batchTv;
    @BindView(R.id.numberTv)
    TextView numberTv;
    @BindView(R.id.scannedNumberTv)
    TextView scannedNumberTv;
    @BindView(R.id.notScannedNumberTv)
    TextView notScannedNumberTv;
    @BindView(R.id.queryEt)
    EditText queryEt;
    @BindView(R.id.cleanIv)
    ImageView cleanIv;
    @BindView(R.id.img_scan)
    ImageView img_scan;
    @BindView(R.id.queryTv)
    TextView queryTv;
    @BindView(R.id.tv_list_title)
    TextView tv_list_title;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.TssaveTv)
    TextView TssaveTv;

    /**
     * Backing list owned by listAdapter. It is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private List<QzcAllotTyreDetailBackBean.ResultBean> retailStoreList = new ArrayList<>();
    private Vibrator mVibrator; //震动
    private QzcAllotSaleOutDetailAdapter listAdapter;
    private String mId;
    /**
     * Set only when a deletion succeeds and never reset here, so the result code stays 2 for the
     * rest of this screen's life.
     */
    private boolean isRefresh=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sale_out_tyre_detaile_qzc_allot);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);

        // Both customer correlation types switch the title bar to a white background with black
        // text. queryTv uses changeColor, which is inherited rather than declared here.
        String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");
        if (correlationType.equals("客户") || correlationType.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            queryTv.setBackgroundColor(changeColor);
        }

        mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);

        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }

        // initData must run before getDataList because it reads mId and installs the listener that
        // handles the list reply.
        initData();
        getDataList();

    }

    /**
     * Reads the line id, picks the list header text from the stored diy_id, and connects the
     * adapter, the delete dialog, the network listener and the query box watcher.
     */
    private void initData() {
        mId = getIntent().getStringExtra("id");

        String diyId = SpUtils.getInstance(this).getString("diy_id", "");
        // Only this one diy_id value gets the combined tyre-number/consumer-code header; any other
        // value, or an empty one, shows the plain tyre-number header.
        if (!TextUtils.isEmpty(diyId) && diyId.equals("2020080001")) {
            tv_list_title.setText("胎号/消费码");
        }else {
            tv_list_title.setText("胎号");
        }

        listAdapter = new QzcAllotSaleOutDetailAdapter(retailStoreList);
        // Tapping a child view in a row asks for confirmation. deleteTyre is sent with that row's
        // tyre number id only when the user presses OK.
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row itself is captured when it is tapped, so a reload before the user
                // confirms does not change which tyre number is deleted.
                final QzcAllotTyreDetailBackBean.ResultBean item = retailStoreList.get(position);
                Dialog.show(QzcAllotSaleOutTyreDetaileActivity.this, "提示", "是否删除胎号:" + item.getTyreNum(), true, new Dialog.onOk() {
                    @Override
                    public void ok() {
                        deleteTyre(item.getTyreNumId());
                    }
                });
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        // Routes netUtil replies to this screen's listener, so it must be set before the first
        // request in getDataList.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        //修改输入监听
        queryEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon once the box has text; only the cleanIv click handler hides
                // it again.
                if (!TextUtils.isEmpty(s)) {
                    cleanIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Loads the line header and its tyre-number list. The current text of queryEt is sent as
     * tyreNum, so an empty box sends an empty filter. null2Length0 turns a null shop id into an
     * empty string.
     */
    public void getDataList() {
        // condition is set before sending so the reply is parsed as a list result.
        condition = SCANONEOUTSTOREDETAILANDTYRENUMLIST;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        params.addBodyParameter("tyreNum", queryEt.getText().toString());
        netUtil.getNetGetRequest(base_url + "/StoreMoveDetailAction.do?method=scanOneStoreMoveDetailAndTyreNumList", params);
    }

    /**
     * Unlike getDataList, this shows no progress dialog. Its success path calls getDataList, which
     * does show one.
     */
    public void deleteTyre(String tyreNumId) {
        condition = DELETE_TYRE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", tyreNumId);
        netUtil.getNetGetRequest(base_url + "/StoreMoveDetailTyreNumAction.do?method=delete", params);
    }

    /**
     * Handles replies for both requests. It checks isFinishing first so no views are touched once
     * the screen is closing.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String response, String responseTag) {
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            try {
                // condition holds whichever request was sent last, so a reply is parsed according
                // to the most recent call to getDataList or deleteTyre.
                if (condition == SCANONEOUTSTOREDETAILANDTYRENUMLIST) {
                    QzcAllotTyreDetailBackBean bean = ParseUtils.parseJson(response, QzcAllotTyreDetailBackBean.class);
                    // For the list reply, the string state "1" means success. The delete reply's
                    // BaseBean compares state as an int instead.
                    if (bean.getState().equals("1")) {
                        goodsNameTv.setText(bean.getGoodsName());
                        warehouseTv.setText(bean.getComWarehouseName());
                        cargoLocationTv.setText(bean.getComStorageName());
                        batchTv.setText(bean.getGoodsBatchName());
                        numberTv.setText(bean.getDetailNum());
                        scannedNumberTv.setText(bean.getDetailSendNum());
                        notScannedNumberTv.setText(bean.getDetailLeaveNum());

                        List<QzcAllotTyreDetailBackBean.ResultBean> result = bean.getResult();
                        // The list is replaced rather than appended, so each query or reload shows
                        // only the rows in the latest reply.
                        retailStoreList.clear();
                        retailStoreList.addAll(result);

                        if (retailStoreList.size()==0){
                            ToastUtil.showShortToast("没有数据");
                        }

                        listAdapter.notifyDataSetChanged();
                    } else {
                        // On failure the server message is shown in TssaveTv, with a fixed retry
                        // text when the message is empty. The previous list stays on screen.
                        TssaveTv.setText(TextUtils.isEmpty(bean.getMessage()) ? "查询失败，请稍后再试" : bean.getMessage());
                        TssaveTv.setVisibility(View.VISIBLE);
                    }
                } else if (condition == DELETE_TYRE) {
                    BaseBean bean = ParseUtils.parseJson(response, BaseBean.class);
                    if (bean.getState()==1){
                        // Marks that data changed so leaving reports result 2, then reloads to
                        // refresh both the counts and the rows.
                        isRefresh=true;
                        ZCUtils.showMsg(QzcAllotSaleOutTyreDetaileActivity.this, "删除成功");
                        getDataList();
                    }else {
                        TssaveTv.setText(TextUtils.isEmpty(bean.getMessage()) ? "删除失败，请稍后再试" : bean.getMessage());
                        TssaveTv.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e) {
                // Any exception while parsing or filling views is reported as an expired login.
                // The alertDialog null check keeps the prompt from being built twice, and OK
                // finishes all activities.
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
        public void onResponseFailure(String error, String errorTag) {
            if (isFinishing()) return;
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // The raw error text is matched for timeout and refused-connection markers to pick a
            // clearer message; any other error is shown as is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(QzcAllotSaleOutTyreDetaileActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(QzcAllotSaleOutTyreDetaileActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(QzcAllotSaleOutTyreDetaileActivity.this, error);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Returns result 2 after any successful delete and 1 otherwise, matching the back button
        // in onViewClicked.
        if (isRefresh){
            setResult(2);
        }else {
            setResult(1);
        }
        finish();
    }

    @OnClick({R.id.ib_back, R.id.cleanIv, R.id.img_scan, R.id.queryTv})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                if (isRefresh){
                    setResult(2);
                }else {
                    setResult(1);
                }
                finish();
                break;
            case R.id.cleanIv: //清空编号
                queryEt.setText("");
                cleanIv.setVisibility(View.GONE);
                break;
            case R.id.img_scan:
                Intent intent = new Intent(QzcAllotSaleOutTyreDetaileActivity.this, CaptureActivity.class);
                // onActivityResult matches request code 110 to pick up the scanned text.
                startActivityForResult(intent, 110);
                break;
            case R.id.queryTv:
                // Hides any earlier error before querying again.
                TssaveTv.setVisibility(View.GONE);
                getDataList();
                break;
            default:
                break;
        }
    }

    /**
     * Left empty; clicks on this screen are dispatched through onViewClicked.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan that returns no data is ignored, while a reply without extras counts as a failed
        // scan.
        if (requestCode == 110 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                TssaveTv.setText("扫描失败，请重试或手动输入");
                TssaveTv.setVisibility(View.VISIBLE);
                // The vibration pattern waits 1 ms and then vibrates for 1000 ms; -1 means it does
                // not repeat.
                mVibrator.vibrate(new long[]{1, 1000}, -1);
                return;
            }
            // result_type 1 carries the decoded text in result_string, which is put in the query
            // box and searched at once. result_type 2 reports a failed scan, and other values do
            // nothing.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                queryEt.setText(result);
                TssaveTv.setVisibility(View.GONE);
                Log.e("hel", "onActivityResult: " + result);
                getDataList();
            } else if (bundle.getInt("result_type") == 2) {
                TssaveTv.setText("扫描失败，请重试或手动输入");
                mVibrator.vibrate(new long[]{1, 1000}, -1);
                TssaveTv.setVisibility(View.VISIBLE);
            }
        }
    }


}
