/*
 * Screen for scanning tyres out against one sale outbound order. On start it loads the order's
 * detail lines from the server into a list, and the user picks the line that scans are booked to.
 * A code is read in one of three ways: by the embedded camera fragment, by a separate capture
 * screen, or by typing it in. It is then sent for validation and saving, or saved directly. Every
 * request shares one `condition` field, and the single network listener routes each response by
 * it. A successful save shows the tyre's stock details, reloads the list and re-arms the camera
 * after three seconds.
 */
package com.solrinix.app.tirescan;

import android.content.Context;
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

/**
 * Relies on `BaseActivity` for the shared `condition`, `netUtil`, `myProgressDialog`, `tokenId`,
 * `base_url` and alert-dialog members used throughout.
 */
public class SaleOutScanningActivity extends BaseActivity {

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
    /**
     * Outbound order id from the launching intent; it is sent as `outStoreId` with every request.
     */
    private String mId;
    /**
     * Order number from the intent, shown as the title when present.
     */
    private String mNumber;
    /**
     * Detail id of the selected list row; every save is booked against it, and the tyre-detail
     * screen is opened for it.
     */
    private String mOutStockId;
    private SaleScanningAdapter listAdapter;
    /**
     * The same list instance is handed to the adapter, so refreshes clear and refill it in place
     * rather than replacing it.
     */
    private List<OrderDetailBackBean.ResultBean> retailStoreList = new ArrayList<>();
    /**
     * Becomes true once any save succeeds or the tyre-detail screen reports a change. Leaving then
     * returns result code 2 to the caller.
     */
    private boolean isRefresh = false;
    private CaptureFragment captureFragment;
    private Vibrator mVibrator;
    private MediaPlayer mMediaPlayer;
    /**
     * These values are written to `condition` before each request so the shared listener knows how
     * to parse the reply. Value 1 is also reused as the request code for the tyre-detail screen.
     */
    private static final int SCANQRCODELISTOUTSTOREDETAILS = 1; //获取订单详情
    private static final int VALIDATETYRENUMANDGOODS = 2; //手动验证保存轮胎扫码
    private static final int SCANQRCODEONEOUTSTOREDETAIL = 3; //扫描单个轮胎调用


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salescanning);
        // `show` receives the activity and `Constant.WATERMARK` as its two arguments.
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);
        mVibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // The player created here is released and rebuilt on every successful scan in `vibrate`,
        // and released again in `onDestroy`.
        mMediaPlayer = MediaPlayer.create(this, R.raw.scan_di);
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }

        // The camera scanner runs as an embedded fragment; decoded results arrive through
        // `analyzeCallback` rather than through an activity result.
        captureFragment = new CaptureFragment();
        // 设置扫码结果回调
        captureFragment.setAnalyzeCallback(analyzeCallback);

        /**设置fragment的layout布局**/
        Bundle bundle = new Bundle();
        // The fragment reads its layout from the `layout_id` argument, so the arguments must be
        // set before the transaction commits.
        bundle.putInt("layout_id", com.uuzuche.lib_zxing.R.layout.fragment_capture);
        captureFragment.setArguments(bundle);

        /**替换fragment**/
        getSupportFragmentManager().beginTransaction().replace(com.uuzuche.lib_zxing.R.id.fl_zxing_container, captureFragment).commit();

        // `initData` must run first: it reads `mId` and registers the response listener that
        // `getDataList`'s reply depends on.
        initData();
        getDataList();
    }

    private void initData() {
        mId = getIntent().getStringExtra("id");
        mNumber = getIntent().getStringExtra("number");

        // This replaces any `menuTitle` set in `onCreate`: the order number wins, and a fixed
        // label is used when it is missing.
        tvTitle.setText(TextUtils.isEmpty(mNumber) ? "单号扫描" : mNumber);

        //列表
        listAdapter = new SaleScanningAdapter(retailStoreList);
        // Row taps move the selection and retarget saves. For example, with row 0 selected,
        // tapping row 2 sets `mOutStockId` to row 2's detail id and redraws rows 2 and 0. Tapping
        // the selected row again still resets `mOutStockId` but redraws nothing.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int selecePos = listAdapter.getSelecePos();
                listAdapter.setSelecePos(position);
                mOutStockId = retailStoreList.get(position).getDetailId();
                if (position != selecePos) {
                    listAdapter.notifyItemChanged(position);
                    listAdapter.notifyItemChanged(selecePos);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        // A single listener serves all three request types; it distinguishes them only through
        // `condition`.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Only reveals the clear icon when text appears; hiding it again is done by the clear
        // icon's own click handler.
        saveEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(s)) {
                    cleanIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 获取扫码详情信息
     */
    public void getDataList() {
        // Set before sending so the response is parsed as the order's detail list.
        condition = SCANQRCODELISTOUTSTOREDETAILS;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // `null2Length0` turns a null shop id into an empty string, so the parameter is always
        // present.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(com.solrinix.app.utils.Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("outStoreId", mId);
        netUtil.getNetGetRequest(base_url + "/SellOutStoreDetailAction.do?method=scanQRCodeListOutStoreDetails", params);
    }

    /**
     * 验证轮胎号并保存
     */
    public void manualVerificationSaveTyre(String number) {
        condition = VALIDATETYRENUMANDGOODS;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(com.solrinix.app.utils.Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("outStoreDetailId", mOutStockId);
        params.addBodyParameter("outStoreId", mId);
        // Only when the stored `diy_id` preference equals this exact value is a URL-shaped code
        // sent as `barCode`. Every other case sends the raw code as `tyreNum`.
        String value = SpUtils.getInstance(this).getString("diy_id", "");
        if (!TextUtils.isEmpty(value) && value.equals("2020080001")) {
            String regex = "^((https|http|ftp|rtsp|mms)?:\\/\\/)[^\\s]+";
            Pattern patt = Pattern.compile(regex);
            Matcher matcher = patt.matcher(number);
            if (matcher.matches()) {
                params.addBodyParameter("barCode", number);
            } else {
                params.addBodyParameter("tyreNum", number);
            }
        } else {
            params.addBodyParameter("tyreNum", number);
        }
        // The reply may have state "2", which the listener turns into a confirmation dialog that
        // then calls `manualSaveTyre`.
        netUtil.getNetGetRequest(base_url + "/SellOutStoreDetailAction.do?method=validateTyreNumAndGoods", params);
    }

    /**
     * 获取扫码保存
     */
    public void manualSaveTyre(String number) {
        // Same parameters and code routing as `manualVerificationSaveTyre`, but it posts to the
        // one-step save endpoint. Its reply has no confirmation branch.
        condition = SCANQRCODEONEOUTSTOREDETAIL;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(com.solrinix.app.utils.Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("outStoreDetailId", mOutStockId);
        params.addBodyParameter("outStoreId", mId);
        String value = SpUtils.getInstance(this).getString("diy_id", "");
        if (!TextUtils.isEmpty(value) && value.equals("2020080001")) {
            String regex = "^((https|http|ftp|rtsp|mms)?:\\/\\/)[^\\s]+";
            Pattern patt = Pattern.compile(regex);
            Matcher matcher = patt.matcher(number);
            if (matcher.matches()) {
                params.addBodyParameter("barCode", number);
            } else {
                params.addBodyParameter("tyreNum", number);
            }
        } else {
            params.addBodyParameter("tyreNum", number);
        }
        netUtil.getNetGetRequest(base_url + "/SellOutStoreDetailAction.do?method=scanQRCodeOneOutStoreDetail", params);
    }

    @Override
    public void onBackPressed() {
        // Result code 2 is the value this screen treats as "data changed" when it comes back from
        // the tyre-detail screen. The same code is passed up to the caller here.
        if (isRefresh) {
            setResult(2);
        }
        finish();
    }

    /**
     * Required by the base class; clicks on this screen are handled by `onViewClicked` instead.
     */
    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.ib_back, R.id.telescopicTv, R.id.saveTv, R.id.img_scan, R.id.cleanIv, R.id.tireTv})
    public void onViewClicked(View view) {
        // Every clickable view bound by the view binder lands here and is told apart by its id.
        switch (view.getId()) {
            case R.id.ib_back:
                if (isRefresh) {
                    setResult(2);
                }
                finish();
                break;
            case R.id.telescopicTv:
                // Toggles the collapsible detail panel and switches the button label to match.
                if (mTelescopicLl.getVisibility() == View.VISIBLE) {
                    mTelescopicLl.setVisibility(View.GONE);
                    telescopicTv.setText("展开");
                } else {
                    mTelescopicLl.setVisibility(View.VISIBLE);
                    telescopicTv.setText("收起");
                }
                break;
            case R.id.img_scan:
                // Request code 110 is handled in onActivityResult, which sends the scanned code
                // to be validated and saved.
                startActivityForResult(new Intent(this, CaptureActivity.class), 110);
                break;
            case R.id.cleanIv:
                saveEt.setText("");
                cleanIv.setVisibility(View.GONE);
                break;
            case R.id.tireTv:
                // The tyre-detail screen needs a selected detail line, so nothing opens until a
                // row has been chosen or defaulted.
                if (TextUtils.isEmpty(mOutStockId)) {
                    ToastUtil.showShortToast("请选择明细");
                    return;
                }
                Intent intent2 = new Intent(this, SaleOutTyreDetaileActivity.class);
                intent2.putExtra("id", mOutStockId);
                // Uses request code 1, so `onActivityResult` clears the detail fields when this
                // screen returns.
                startActivityForResult(intent2, SCANQRCODELISTOUTSTOREDETAILS);
                break;
            case R.id.saveTv:
                // The emptiness check is on the raw text, while the trimmed text is what gets
                // sent. Typed codes go straight to the save endpoint and skip validation.
                if (!TextUtils.isEmpty(saveEt.getText().toString())) {
                    TssaveTv.setVisibility(View.GONE);
                    manualSaveTyre(saveEt.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail fields and error line are cleared whenever the tyre-detail screen returns.
        // The list is reloaded only when it reports result code 2.
        if (requestCode == SCANQRCODELISTOUTSTOREDETAILS) {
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
        // Request code 110 is the capture screen. Its code is copied into the input box before
        // validation, because a later confirmation re-reads the box.
        if (requestCode == 110 && data != null && data.getExtras() != null) {
            String result = data.getExtras().getString("result_string");
            if (!TextUtils.isEmpty(result)) {
                saveEt.setText(result);
                TssaveTv.setVisibility(View.GONE);
                manualVerificationSaveTyre(result);
            }
        }

    }

    /**
     * Callback for the embedded camera fragment, run for each decode attempt.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Log.e("hel", "onAnalyzeSuccess: " + result);
            saveEt.setText(result);
            TssaveTv.setVisibility(View.GONE);
            Log.e("hel", "onActivityResult: " + result);
            // Beeps and vibrates briefly to confirm the read before the request is sent.
            vibrate();
            manualVerificationSaveTyre(result);
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            Log.e("hel", "onAnalyzeFailed: " + resultIntent);
            TssaveTv.setText("扫描失败，请重试或手动输入");
            TssaveTv.setVisibility(View.VISIBLE);
            // Pattern {1, 1000} waits 1 ms and then vibrates for one second; -1 means the pattern
            // does not repeat.
            mVibrator.vibrate(new long[]{1, 1000}, -1);
            // Re-arms the camera after the delay so the user can try again without leaving the
            // screen.
            delayScan();
        }
    };

    //延迟3秒调用扫码
    public void delayScan() {
        // The `Runnable` runs on the main thread 3000 ms later. The finishing check stops it
        // touching the fragment after the screen has begun closing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // Calls the fragment's pause and resume hooks directly, back to back, to cycle the
                // scanner without a real lifecycle change.
                captureFragment.onPause();
                captureFragment.onResume();
            }
        }, 3000);
    }

    /**
     * 扫码提示
     */
    private void vibrate() {

        // The player is rebuilt each time so every successful scan starts the sound from the
        // beginning.
        mMediaPlayer.release(); //释放音频
        mMediaPlayer = MediaPlayer.create(this, R.raw.scan_di);

        //让音频动起来
        mMediaPlayer.start();

        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    /**
     * Handles replies for all three request types. It dismisses the progress dialog and then
     * branches on `condition`, which the most recent request set.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String type) {
            // Replies that arrive after the screen starts finishing are dropped before any view is
            // touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Any exception while parsing or reading the reply, including a missing state field,
            // falls into the catch block below.
            try {
                //列表
                if (condition == SCANQRCODELISTOUTSTOREDETAILS) {
                    OrderDetailBackBean backBean = ParseUtils.parseJson(result, OrderDetailBackBean.class);
                    // State "1" means success: the totals go into the footer and the rows replace
                    // the list contents.
                    if (backBean.getState().equals("1")) {
                        bottomAllNumTv.setText(backBean.getNum());
                        bottomActualNumTv.setText(backBean.getSendNum());
                        bottomEndTv.setText(backBean.getLeaveNum());
                        List<OrderDetailBackBean.ResultBean> priceListBeans = backBean.getResult();
                        retailStoreList.clear();
                        retailStoreList.addAll(priceListBeans);
                        // The first row becomes the save target only when nothing has been
                        // selected yet; a refresh keeps the user's chosen line.
                        if (retailStoreList.size() > 0 && TextUtils.isEmpty(mOutStockId)) {
                            mOutStockId = retailStoreList.get(0).getDetailId();
                        }
                        listAdapter.notifyDataSetChanged();
                    } else {
                        // A non-success state gives a one-second vibration and shows the server's
                        // message.
                        mVibrator.vibrate(new long[]{1, 1000}, -1);
                        ZCUtils.showMsg(SaleOutScanningActivity.this, backBean.getMessage());
                    }
                    // 验证并保存轮胎
                } else if (condition == VALIDATETYRENUMANDGOODS) {
                    // Three outcomes: "1" saved, "2" needs the user's confirmation, and anything
                    // else is a failure.
                    SaveTyreBackBean saveTyreBackBean = ParseUtils.parseJson(result, SaveTyreBackBean.class);
                    if (saveTyreBackBean.getState().equals("1")) {
                        goodsNameTv.setText(saveTyreBackBean.getGoodsName());
                        warehouseTv.setText(saveTyreBackBean.getComWarehouseName());
                        cargoLocationTv.setText(saveTyreBackBean.getComStorageName());
                        batchTv.setText(saveTyreBackBean.getGoodsBatchName());

                        numberTv.setText(saveTyreBackBean.getDetailNum());
                        scannedNumberTv.setText(saveTyreBackBean.getDetailSendNum());
                        notScannedNumberTv.setText(saveTyreBackBean.getDetailLeaveNum());

                        // A save means the caller's data changed, so leaving will report result
                        // code 2.
                        isRefresh = true;
                        ZCUtils.showMsg(SaleOutScanningActivity.this, "保存成功！");
                        // The camera is re-armed before the list reloads. `getDataList` overwrites
                        // `condition`, so the reload's reply is parsed in the list branch.
                        delayScan();
                        getDataList();
                    } else if (saveTyreBackBean.getState().equals("2")) {
                        Dialog.show(SaleOutScanningActivity.this, "提示", saveTyreBackBean.getMessage(), true, new Dialog.onOk() {
                            @Override
                            public void ok() {
                                // Re-reads the input box, which each scan path fills before
                                // validating, so the confirmed save sends the same code.
                                manualSaveTyre(saveEt.getText().toString().trim());
                            }
                        });
                    } else {
                        mVibrator.vibrate(new long[]{1, 1000}, -1);
                        // Falls back to a default message when the server gives none, both on the
                        // error line and in the toast.
                        TssaveTv.setText(TextUtils.isEmpty(saveTyreBackBean.getMessage()) ? "保存失败，请稍后再试" : saveTyreBackBean.getMessage());
                        ToastUtil.showShortToast(!TextUtils.isEmpty(saveTyreBackBean.getMessage()) ? saveTyreBackBean.getMessage() : "保存失败，请稍后再试");
                        TssaveTv.setVisibility(View.VISIBLE);
                        delayScan();
                    }
                } else if (condition == SCANQRCODEONEOUTSTOREDETAIL) {
                    // Handles the one-step save used for typed codes. Success is treated exactly
                    // as in the validate branch, and there is no confirmation case.
                    SaveTyreBackBean saveTyreBackBean = ParseUtils.parseJson(result, SaveTyreBackBean.class);
                    if (saveTyreBackBean.getState().equals("1")) {
                        goodsNameTv.setText(saveTyreBackBean.getGoodsName());
                        warehouseTv.setText(saveTyreBackBean.getComWarehouseName());
                        cargoLocationTv.setText(saveTyreBackBean.getComStorageName());
                        batchTv.setText(saveTyreBackBean.getGoodsBatchName());

                        numberTv.setText(saveTyreBackBean.getDetailNum());
                        scannedNumberTv.setText(saveTyreBackBean.getDetailSendNum());
                        notScannedNumberTv.setText(saveTyreBackBean.getDetailLeaveNum());

                        isRefresh = true;
                        ZCUtils.showMsg(SaleOutScanningActivity.this, "保存成功！");
                        delayScan();
                        getDataList();
                    } else {
                        mVibrator.vibrate(new long[]{1, 1000}, -1);
                        TssaveTv.setText(TextUtils.isEmpty(saveTyreBackBean.getMessage()) ? "保存失败，请稍后再试" : saveTyreBackBean.getMessage());
                        ToastUtil.showShortToast(!TextUtils.isEmpty(saveTyreBackBean.getMessage()) ? saveTyreBackBean.getMessage() : "保存失败，请稍后再试");
                        TssaveTv.setVisibility(View.VISIBLE);
                        delayScan();
                    }
                }

            } catch (Exception e) {
                // A parse failure is reported as a login timeout. The null check keeps a second
                // failure from opening another dialog, and OK closes every activity the manager
                // tracks.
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
        public void onResponseFailure(String error, String type) {
            if (isFinishing()) {
                return;
            }
            // Failures of either save request re-arm the camera. A failed list load does not,
            // because no scan is waiting to be retried.
            mVibrator.vibrate(new long[]{1, 1000}, -1);
            if (condition == VALIDATETYRENUMANDGOODS || condition == SCANQRCODEONEOUTSTOREDETAIL) {
                delayScan();
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // The error text is matched by substring: timeouts and refused connections get fixed
            // messages, and anything else is shown as received.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(SaleOutScanningActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(SaleOutScanningActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SaleOutScanningActivity.this, error);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the scan-sound player and calls the embedded capture fragment's own `onDestroy`
        // hook.
        mMediaPlayer.release();
        captureFragment.onDestroy();
    }
}
