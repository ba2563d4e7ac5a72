/*
 * A screen for scanning tyre codes against a stock-move order. It loads the order's detail rows
 * into a list, lets the user pick a row, and saves each code scanned by the embedded camera
 * fragment, the separate scanner activity, or typed manual entry. All requests go through one
 * network helper with one reply listener. Before each request, the shared condition field is set
 * so the reply handler knows which kind of reply to parse. A successful save fills the detail
 * panel and reloads the list. It also restarts the camera decoder after three seconds and marks
 * the screen so that leaving it returns result code 2.
 */
package com.solrinix.app.qianzhicang.allotscan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solrinix.app.client.scan.CaptureActivity;
import com.solrinix.app.client.scan.CaptureFragment;
import com.solrinix.app.client.scan.CodeUtils;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class QzcAllotSaleOutScanningActivity extends BaseActivity {
    /**
     * Request kinds stored in condition just before each call. The reply listener branches on
     * these values.
     */
    private static final int SCANQRCODELISTOUTSTOREDETAILS = 1;
    private static final int VALIDATETYRENUMANDGOODS = 2;
    private static final int SCANQRCODEONEOUTSTOREDETAIL = 3;
    private static final int COMMIT = 4;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.goodsNameTv)
    TextView goodsNameTv;
    @BindView(R.id.telescopicTv)
    TextView telescopicTv;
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
    @BindView(R.id.saveEt)
    EditText saveEt;
    @BindView(R.id.cleanIv)
    ImageView cleanIv;
    @BindView(R.id.img_scan)
    ImageView img_scan;
    @BindView(R.id.saveTv)
    TextView saveTv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottomAllNumTv)
    TextView bottomAllNumTv;
    @BindView(R.id.bottomActualNumTv)
    TextView bottomActualNumTv;
    @BindView(R.id.bottomEndTv)
    TextView bottomEndTv;
    @BindView(R.id.tireTv)
    TextView tireTv;
    @BindView(R.id.TssaveTv)
    TextView TssaveTv;
    @BindView(R.id.telescopicLl)
    LinearLayout mTelescopicLl;
    private Vibrator mVibrator;
    private MediaPlayer mMediaPlayer;
    /**
     * This list is handed to the adapter once and later cleared and refilled in place, so the
     * adapter always sees the current rows.
     */
    private List<QzcAllotOrderDetailBackBean.ResultBean> retailStoreList = new ArrayList<>();
    private QzcAllotSaleScanningAdapter listAdapter;
    /**
     * The order id taken from the intent extra "id". It is sent as storeMoveId, or as outStoreId
     * in manualVerificationSaveTyre.
     */
    private String mId;
    private String mNumber;
    /**
     * The id of the selected detail row. It defaults to the first row after a load, changes when a
     * row is tapped, and must be non-empty before the tyre detail screen can open.
     */
    private String mOutStockId;
    /**
     * Set after any successful save, or when the tyre detail screen returns code 2. Back
     * navigation then reports result 2 to the caller.
     */
    private boolean isRefresh = false;
    private CaptureFragment captureFragment;
    // 二维码解析回调函数
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        // Runs when the embedded camera fragment decodes a code.
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Log.e("hel", "onAnalyzeSuccess: " + result);
            // The decoded text is shown in the input box and sent to manualSaveTyre immediately,
            // with no empty check on this path.
            saveEt.setText(result);
            TssaveTv.setVisibility(View.GONE);

            Log.e("hel", "onActivityResult: " + result);
            // Only the sound and a short vibration happen here. The decoder is restarted later by
            // the reply handler through delayScan.
            vibrate();
            // 提交保存
            manualSaveTyre(result);
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            Log.e("hel", "onAnalyzeFailed: " + resultIntent);
            // On a failed decode, shows a retry hint and vibrates with the pattern {1, 1000}: a 1
            // ms wait, 1000 ms of vibration, no repeat because of -1. It then schedules the
            // decoder to restart.
            TssaveTv.setText("扫描失败，请重试或手动输入");
            TssaveTv.setVisibility(View.VISIBLE);
            mVibrator.vibrate(new long[]{1, 1000}, -1);
            delayScan();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salescanning_qzc_allot);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Binding must follow setContentView so the ids resolve. It must also come before the
        // title styling and initData, which use the bound fields.
        ButterKnife.bind(this);
        mVibrator = (Vibrator) getApplication().getSystemService(this.VIBRATOR_SERVICE);
        mMediaPlayer = MediaPlayer.create(this, R.raw.scan_di);
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        String mingName = SpUtils.getInstance(this).getString("correlation_type", "");
        // For the two correlation types checked here, the title bar turns white with a dark back
        // icon. The toggle and save buttons use changeColor instead.
        if (mingName.equals("客户") || mingName.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            telescopicTv.setBackgroundColor(changeColor);
            saveTv.setBackgroundColor(changeColor);
        }
        // The callback and the layout id are set on the fragment before it is placed into the
        // container, so the fragment has them when it starts.
        captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        Bundle bundle = new Bundle();
        bundle.putInt("layout_id", com.uuzuche.lib_zxing.R.layout.fragment_capture);
        captureFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().replace(com.uuzuche.lib_zxing.R.id.fl_zxing_container, captureFragment).commit();
        // initData registers the reply listener and creates the adapter. It must run before
        // getDataList, whose reply fills that adapter.
        initData();
        getDataList();
    }

    private void initData() {
        mId = getIntent().getStringExtra("id");
        mNumber = getIntent().getStringExtra("number");
        // This overwrites any menuTitle set in onCreate. The order number wins, and "单号扫描" is used
        // when no number was passed.
        tvTitle.setText(TextUtils.isEmpty(mNumber) ? "单号扫描" : mNumber);
        listAdapter = new QzcAllotSaleScanningAdapter(retailStoreList);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For example, if row 2 was selected and row 5 is tapped, rows 5 and 2 are both
                // redrawn. Tapping the selected row again redraws nothing, but the detail id is
                // still reassigned.
                int oldIndex = listAdapter.getSelecePos();
                listAdapter.setSelecePos(position);
                mOutStockId = retailStoreList.get(position).getDetailId();
                if (position != oldIndex) {
                    listAdapter.notifyItemChanged(position);
                    listAdapter.notifyItemChanged(oldIndex);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // Registers the one listener that receives every reply from this screen's requests.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        saveEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon appears once text is entered. It is hidden again only by tapping
                // it.
                if (!TextUtils.isEmpty(s)) {
                    cleanIv.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void getDataList() {
        // condition is read when the reply arrives, so it always reflects the request started most
        // recently.
        condition = SCANQRCODELISTOUTSTOREDETAILS;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // A null shop id is sent as an empty string instead of null.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("storeMoveId", mId);
        netUtil.getNetGetRequest(base_url + "/StoreMoveDetailAction.do?method=scanQRCodeListStoreMoveDetails", params);
    }

    // 手动录入轮胎
    public void manualVerificationSaveTyre(String barCode) {
        condition = VALIDATETYRENUMANDGOODS;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("outStoreDetailId", mOutStockId);
        params.addBodyParameter("outStoreId", mId);
        String diyId = SpUtils.getInstance(this).getString("diy_id", "");
            // The URL check runs only when the stored diy_id equals this exact value. Otherwise
            // the input is always sent as tyreNum.
            if (!TextUtils.isEmpty(diyId) && diyId.equals("2020080001")) {//需要判断链接
                Pattern pattern = null;
                String regex2 = "^((https|http|ftp|rtsp|mms)?:\\/\\/)[^\\s]+"; // 网址正则
                pattern = Pattern.compile(regex2);
                Matcher matcher2 = pattern.matcher(barCode); // 网址
                if (matcher2.matches()) {
                    params.addBodyParameter("barCode", barCode);
                } else {
                    params.addBodyParameter("tyreNum", barCode);

                }
            }
            else {
            params.addBodyParameter("tyreNum", barCode);
        }
        netUtil.getNetGetRequest(base_url + "/StoreMoveDetailAction.do?method=scanQRCodeStoreMoveDetail", params);
    }

    // 扫码录入
    public void manualSaveTyre(String barCode) {
        // The scanned or typed code is saved against the selected detail row (mOutStockId) of
        // order mId.
        condition = SCANQRCODEONEOUTSTOREDETAIL;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mOutStockId);
        params.addBodyParameter("storeMoveId", mId);
        params.addBodyParameter("tyreNum", barCode);
        netUtil.getNetGetRequest(base_url + "/StoreMoveDetailAction.do?method=scanQRCodeOneStoreMoveDetail", params);
    }

    //提交
    public void commit() {
        // A state of "1" in the reply closes the screen with result 2. Any other state only shows
        // a toast.
        condition = COMMIT;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("storeMoveId", mId);
        netUtil.getNetGetRequest(base_url + "/StoreMoveDetailAction.do?method=scanQRCodeSubmit", params);
    }

    @OnClick({R.id.ib_back, R.id.telescopicTv, R.id.cleanIv, R.id.img_scan, R.id.saveTv, R.id.tireTv, R.id.submitTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                // Does the same as onBackPressed: the caller gets result 2 only if something was
                // saved or refreshed.
                if (isRefresh) {
                    setResult(2);
                }
                finish();
                break;
            case R.id.telescopicTv:
                // Toggles the detail panel and flips the button label between "展开" and "收起".
                if (mTelescopicLl.getVisibility() == View.VISIBLE) {
                    mTelescopicLl.setVisibility(View.GONE);
                    telescopicTv.setText("展开");
                } else {
                    mTelescopicLl.setVisibility(View.VISIBLE);
                    telescopicTv.setText("收起");
                }
                break;
            case R.id.cleanIv:
                saveEt.setText("");
                cleanIv.setVisibility(View.GONE);
                break;
            case R.id.img_scan://扫码
                Intent intent = new Intent(this, CaptureActivity.class);
                // The scanner activity result (request 110) is handled in onActivityResult like a
                // code from the embedded CaptureFragment.
                startActivityForResult(intent, 110);
                break;
            case R.id.saveTv:
                // Empty input sends nothing. Otherwise the hint is hidden and the trimmed text is
                // saved.
                if (!TextUtils.isEmpty(saveEt.getText().toString())) {
                    TssaveTv.setVisibility(View.GONE);
                    manualSaveTyre(saveEt.getText().toString().trim());
                }
                break;
            case R.id.submitTv://提交扫描
                commit();
                break;
            case R.id.tireTv:
                // The tyre detail screen needs a detail id. Its result comes back under request
                // code 1.
                if (TextUtils.isEmpty(mOutStockId)) {
                    ToastUtil.showShortToast("请选择明细");
                } else {
                    Intent intent2 = new Intent(this, QzcAllotSaleOutTyreDetaileActivity.class);
                    intent2.putExtra("id", mOutStockId);
                    startActivityForResult(intent2, 1);
                }
                break;
        }
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String net) {
            // A reply that arrives after the screen started finishing is ignored, so no views are
            // touched.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            try {
                if (condition == SCANQRCODELISTOUTSTOREDETAILS) {
                    QzcAllotOrderDetailBackBean backBean = ParseUtils.parseJson(result, QzcAllotOrderDetailBackBean.class);
                    // If state or any other field is missing, the resulting exception falls
                    // through to the catch block below.
                    if (backBean.getState().equals("1")) {
                        // Order-wide totals are shown as returned: the total count, the count sent
                        // so far, and the count remaining.
                        bottomAllNumTv.setText(backBean.getNum());
                        bottomActualNumTv.setText(backBean.getSendNum());
                        bottomEndTv.setText(backBean.getLeaveNum());
                        List<QzcAllotOrderDetailBackBean.ResultBean> list = backBean.getResult();
                        retailStoreList.clear();
                        retailStoreList.addAll(list);
                        // An existing selection survives reloads. Only when nothing is selected
                        // yet does the first row's id become the default.
                        if (retailStoreList.size() > 0 && TextUtils.isEmpty(mOutStockId)) {
                            mOutStockId = retailStoreList.get(0).getDetailId();
                        }
                        listAdapter.notifyDataSetChanged();
                    }
                    else{
                        mVibrator.vibrate(new long[]{1, 1000}, -1);
                        ZCUtils.showMsg(QzcAllotSaleOutScanningActivity.this, backBean.getMessage());
                    }
                } else if (condition == VALIDATETYRENUMANDGOODS) {
                    QzcAllotSaveTyreBackBean backBean = ParseUtils.parseJson(result, QzcAllotSaveTyreBackBean.class);
                    // State "1": the panel is filled with the saved row's goods and counts. The
                    // decoder restart is scheduled, and the list reloads so the totals refresh.
                    if (backBean.getState().equals("1")) {
                        goodsNameTv.setText(backBean.getGoodsName());
                        warehouseTv.setText(backBean.getComWarehouseName());
                        cargoLocationTv.setText(backBean.getComStorageName());
                        batchTv.setText(backBean.getGoodsBatchName());
                        numberTv.setText(backBean.getDetailNum());
                        scannedNumberTv.setText(backBean.getDetailSendNum());
                        notScannedNumberTv.setText(backBean.getDetailLeaveNum());
                        isRefresh = true;
                        ZCUtils.showMsg(QzcAllotSaleOutScanningActivity.this, "保存成功！");
                        delayScan();
                        // getDataList switches condition to the list-load kind, so the next reply
                        // fills the list instead of the panel.
                        getDataList();
                    } else if (backBean.getState().equals("2")) {
                        // State "2" asks for confirmation in a dialog, and the save request is
                        // sent only after OK is pressed.
                        Dialog.show(QzcAllotSaleOutScanningActivity.this, "提示", backBean.getMessage(), true, new Dialog.onOk() {
                            @Override
                            public void ok() {
                                manualSaveTyre(result);
                            }
                        });
                    } else {
                        // Any other state: the server message, or a default, is shown as both a
                        // toast and an inline hint, and the decoder restarts after the delay.
                        mVibrator.vibrate(new long[]{1, 1000}, -1);
                        TssaveTv.setText(TextUtils.isEmpty(backBean.getMessage()) ? "保存失败，请稍后再试" : backBean.getMessage());
                        ToastUtil.showShortToast(TextUtils.isEmpty(backBean.getMessage()) ? "保存失败，请稍后再试" : backBean.getMessage());
                        TssaveTv.setVisibility(View.VISIBLE);
                        delayScan();
                    }
                } else if (condition == SCANQRCODEONEOUTSTOREDETAIL) {
                    QzcAllotSaveTyreBackBean backBean = ParseUtils.parseJson(result, QzcAllotSaveTyreBackBean.class);
                    if (backBean.getState().equals("1")) {
                        goodsNameTv.setText(backBean.getGoodsName());
                        warehouseTv.setText(backBean.getComWarehouseName());
                        cargoLocationTv.setText(backBean.getComStorageName());
                        batchTv.setText(backBean.getGoodsBatchName());
                        numberTv.setText(backBean.getDetailNum());
                        scannedNumberTv.setText(backBean.getDetailSendNum());
                        notScannedNumberTv.setText(backBean.getDetailLeaveNum());
                        isRefresh = true;
                        ZCUtils.showMsg(QzcAllotSaleOutScanningActivity.this, "保存成功！");
                        delayScan();
                        getDataList();
                    } else {
                        mVibrator.vibrate(new long[]{1, 1000}, -1);
                        TssaveTv.setText(TextUtils.isEmpty(backBean.getMessage()) ? "保存失败，请稍后再试" : backBean.getMessage());
                        ToastUtil.showShortToast(TextUtils.isEmpty(backBean.getMessage()) ? "保存失败，请稍后再试" : backBean.getMessage());
                        TssaveTv.setVisibility(View.VISIBLE);
                        delayScan();
                    }
                } else if (condition == COMMIT) {
                    // The commit reply is parsed as plain JSON. message is optional, but a missing
                    // state throws and ends in the catch block.
                    JSONObject jsonObject = new JSONObject(result);
                    String message = "";
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }
                    if (jsonObject.getString("state").equals("1")) {
                        ToastUtil.showShortToast(TextUtils.isEmpty(message) ? "提交成功" : message);
                        setResult(2);
                        finish();
                    } else {
                        ToastUtil.showShortToast(TextUtils.isEmpty(message) ? "提交失败" : message);
                    }
                }
            } catch (Exception e) {
                // Any exception from parsing or view updates ends here. The dialog is built only
                // while alertDialog is null, so repeated failures do not stack dialogs. Its OK
                // button closes every activity.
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
        public void onResponseFailure(String error, String net) {
            if (isFinishing()) return;
            mVibrator.vibrate(new long[]{1, 1000}, -1);
            // Only the save requests restart the decoder after a failure. A failed list load or
            // commit leaves it as it is.
            if (condition == VALIDATETYRENUMANDGOODS || condition == SCANQRCODEONEOUTSTOREDETAIL) {
                delayScan();
            }
            if (null != myProgressDialog) {
                myProgressDialog.dismiss();
            }
            // Timeouts and refused connections get fixed messages. Any other error text is shown
            // unchanged.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(QzcAllotSaleOutScanningActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(QzcAllotSaleOutScanningActivity.this, "检查服务器是否开启");
            } else
                ZCUtils.showMsg(QzcAllotSaleOutScanningActivity.this, error);
        }
    };


    /**
     * Kept empty because this screen's clicks arrive through onViewClicked.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        if (isRefresh) {
            setResult(2);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 110 is the external scanner. A null intent or an empty result is ignored.
        if (requestCode == 110 && data != null) {
            String scanResult = data.getStringExtra("result_string");
            if (!TextUtils.isEmpty(scanResult)) {
                saveEt.setText(scanResult);
                TssaveTv.setVisibility(View.GONE);
                vibrate();
                manualSaveTyre(scanResult);
            }
        }
        // Returning from the tyre detail screen always clears the panel. The list reloads only
        // when that screen reports result 2.
        if (requestCode == 1) {
            goodsNameTv.setText("");
            warehouseTv.setText("");
            cargoLocationTv.setText("");
            batchTv.setText("");
            numberTv.setText("");
            scannedNumberTv.setText("");
            notScannedNumberTv.setText("");
            TssaveTv.setVisibility(View.GONE);
            if (resultCode == 2) {
                isRefresh = true;
                getDataList();
            }
        }
    }

    /**
     * Scheduled after every save reply and every failed decode.
     */
    public void delayScan() {
        //---> 增加延时3秒再次解析二维码 <---
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped if the screen is finishing. Otherwise, pausing and then resuming the
                // fragment makes it start decoding again three seconds after the call.
                if (isFinishing()) return;
                // 重新开始解析
                captureFragment.onPause();
                captureFragment.onResume();

            }
        }, 3000); // 3s.
    }

    private void vibrate() {
        // The old player is released before a new one is created. mMediaPlayer then
        // points to the new player, which onDestroy releases.
        mMediaPlayer.release();
        mMediaPlayer = MediaPlayer.create(this, R.raw.scan_di);
        mMediaPlayer.start();
        // Vibrates for 200 ms, shorter than the 1000 ms pattern used for errors, so success and
        // failure feel different.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the current player, which is the one vibrate last created. It also tells the
        // scanner fragment to tear down.
        mMediaPlayer.release();
        captureFragment.onDestroy();
    }

}
