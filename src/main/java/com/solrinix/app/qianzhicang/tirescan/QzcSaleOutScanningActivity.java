/*
 * Runs outbound-sale scanning for one order. It loads the order's detail rows, lets the user pick
 * a row, then submits tyre codes for that row. Codes come from the embedded camera fragment, from
 * a separate capture activity or from typed input. Every request records its kind in the shared
 * condition field before it is sent. One listener then parses each response by that kind. A
 * successful save refreshes the header fields and reloads the list, and delayScan restarts the
 * camera three seconds after a save or a failure. isRefresh remembers that something changed, so
 * leaving the screen returns result code 2.
 */
package com.solrinix.app.qianzhicang.tirescan;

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
import java.util.regex.Pattern;

/**
 * 单号扫描
 */
public class QzcSaleOutScanningActivity extends BaseActivity {
    /**
     * Every field below is assigned by the view binder when ButterKnife.bind runs, and is nulled
     * again on unbind.
     */
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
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
     * The order id read from the intent. It is sent as id when loading the list and as outStoreId
     * when validating.
     */
    private String mId;
    private String mNumber;
    /**
     * The adapter is built on retailStoreList itself, so the list is cleared and refilled in place
     * rather than replaced.
     */
    private QzcSaleScanningAdapter listAdapter;
    private List<QzcOrderDetailBackBean.ResultBean> retailStoreList   = new ArrayList<>();
    /**
     * Set once any save succeeds or the tyre detail screen returns 2. It never goes back to false,
     * and it makes both exit paths return result code 2.
     */
    private boolean isRefresh = false;
    private Vibrator mVibrator;
    private MediaPlayer mMediaPlayer;
    private CaptureFragment captureFragment;
    /**
     * Detail id of the selected row. It is sent with every save, defaults to the first row after a
     * load if still empty, and an empty value blocks opening the tyre detail screen.
     */
    private String mOutStockId;
    /**
     * These three values tag which request is in flight. The first also serves as the request code
     * for the tyre detail screen.
     */
    private static final int SCANQRCODELISTOUTSTOREDETAILS = 1;
    private static final int VALIDATETYRENUMANDGOODS = 2;
    private static final int SCANQRCODEONEOUTSTOREDETAIL = 3;

    /**
     * Order matters here: bind needs the content view set, and initData must register the network
     * listener and read mId before getDataList sends its first request.
     */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salescanning_qzc);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);
        mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
        mMediaPlayer = MediaPlayer.create(this,R.raw.scan_di);
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)){
            tvTitle.setText(menuTitle);
        }
        String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");
        // Either of these two stored correlation types switches the title bar to a white
        // background with black text.
        if (correlationType.equals("客户") || correlationType.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            telescopicTv.setBackgroundColor(changeColor);
            saveTv.setBackgroundColor(changeColor);
        }
        // analyzeCallback is a field initialized when the activity is constructed, so it is
        // already non-null here.
        captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);

        /**
         * 替换我们的扫描控件
         */
        Bundle compatParams = new Bundle();
        // Tells the capture fragment which layout to inflate before it is placed into the
        // container.
        compatParams.putInt("layout_id", com.uuzuche.lib_zxing.R.layout.fragment_capture);
        captureFragment.setArguments(compatParams);
        getSupportFragmentManager().beginTransaction().replace(com.uuzuche.lib_zxing.R.id.fl_zxing_container, captureFragment).commit();
        initData();
        getDataList();
    }

    private void initData() {
        mId = getIntent().getStringExtra("id");
        mNumber = getIntent().getStringExtra("number");
        // Runs after the menuTitle check, so the title always ends up as the order number, or the
        // default text when none is given.
        tvTitle.setText(TextUtils.isEmpty(mNumber) ? "单号扫描" : mNumber);
        listAdapter = new QzcSaleScanningAdapter(retailStoreList);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The previous position is read before being overwritten, so both the old and the
                // new row can be redrawn. Tapping the selected row again skips the redraw but
                // still resets mOutStockId.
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
        // One listener serves all three request kinds on this screen.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        saveEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing only shows the clear icon. It is hidden again only by tapping it, not
                // when the text is deleted by hand.
                if (!TextUtils.isEmpty(s)) {
                    cleanIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * A decoded code is echoed into the edit box, confirmed with sound and vibration, then saved
     * at once. The camera restarts later from the response handlers through delayScan.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Log.e("hel", "onAnalyzeSuccess: "+result );
            saveEt.setText(result);
            TssaveTv.setVisibility(View.GONE);
            Log.e("hel", "onActivityResult: "+result );
            vibrate();
            manualSaveTyre(result);
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            Log.e("hel", "onAnalyzeFailed: "+resultIntent );
            // On a decode failure the message is shown, and delayScan restarts the camera after
            // three seconds.
            TssaveTv.setText("扫描失败，请重试或手动输入");
            TssaveTv.setVisibility(View.VISIBLE);
            // Pattern {1, 1000} waits 1 ms then vibrates for 1000 ms. A repeat index of -1 plays
            // it once, a longer buzz than the 200 ms success vibration.
            mVibrator.vibrate(new long[]{1, 1000}, -1);
            delayScan();
        }
    };
    /**
     * Routing relies on condition still holding the kind of the request this response belongs to.
     * Every request method overwrites it just before sending.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(final String result, String tag) {
            // Skips all UI work once the activity is finishing.
            if (isFinishing()){
                return;
            }
            myProgressDialog.dismiss();
            try {
                // State "1" means success: the three totals are shown and the detail rows replace
                // the old ones.
                if (condition == SCANQRCODELISTOUTSTOREDETAILS) {
                    QzcOrderDetailBackBean baseBackBean = ParseUtils.parseJson(result, QzcOrderDetailBackBean.class);
                    if (baseBackBean.getState().equals("1")) {
                        bottomAllNumTv.setText(baseBackBean.getNum());
                        bottomActualNumTv.setText(baseBackBean.getSendNum());
                        bottomEndTv.setText(baseBackBean.getLeaveNum());
                        List<QzcOrderDetailBackBean.ResultBean> resultList = baseBackBean.getResult();
                        retailStoreList.clear();
                        retailStoreList.addAll(resultList);
                        // Keeps an existing selection across reloads. The first row is taken only
                        // when nothing is selected yet.
                        if (retailStoreList.size() > 0 && TextUtils.isEmpty(mOutStockId)) {
                            mOutStockId = retailStoreList.get(0).getDetailId();
                        }
                        listAdapter.notifyDataSetChanged();
                    } else {
                        mVibrator.vibrate(new long[]{1, 1000}, -1);
                        ZCUtils.showMsg(QzcSaleOutScanningActivity.this, baseBackBean.getMessage());
                    }
                } else if (condition == VALIDATETYRENUMANDGOODS) {
                    QzcSaveTyreBackBean baseBackBean = ParseUtils.parseJson(result, QzcSaveTyreBackBean.class);
                    if (baseBackBean.getState().equals("1")) {
                        goodsNameTv.setText(baseBackBean.getGoodsName());
                        warehouseTv.setText(baseBackBean.getComWarehouseName());
                        cargoLocationTv.setText(baseBackBean.getComStorageName());
                        batchTv.setText(baseBackBean.getGoodsBatchName());
                        numberTv.setText(baseBackBean.getDetailNum());
                        scannedNumberTv.setText(baseBackBean.getDetailSendNum());
                        notScannedNumberTv.setText(baseBackBean.getDetailLeaveNum());
                        // After a save, the list is reloaded. getDataList resets condition to the
                        // list kind, so the next response is parsed as the detail list.
                        isRefresh = true;
                        ZCUtils.showMsg(QzcSaleOutScanningActivity.this, "保存成功！");
                        delayScan();
                        getDataList();
                    } else if (baseBackBean.getState().equals("2")) {
                        Dialog.show(QzcSaleOutScanningActivity.this, "提示", baseBackBean.getMessage(), true, new Dialog.onOk() {
                            @Override
                            public void ok() {
                                manualSaveTyre(result);
                            }
                        });
                    } else {
                        mVibrator.vibrate(new long[]{1, 1000}, -1);
                        // An empty server message falls back to the default failure text, shown
                        // both in the inline label and as a toast.
                        TssaveTv.setText(TextUtils.isEmpty(baseBackBean.getMessage()) ? "保存失败，请稍后再试" : baseBackBean.getMessage());
                        ToastUtil.showShortToast(TextUtils.isEmpty(baseBackBean.getMessage()) ? "保存失败，请稍后再试" : baseBackBean.getMessage());
                        TssaveTv.setVisibility(View.VISIBLE);
                        delayScan();
                    }
                } else if (condition == SCANQRCODEONEOUTSTOREDETAIL) {
                    QzcSaveTyreBackBean baseBackBean = ParseUtils.parseJson(result, QzcSaveTyreBackBean.class);
                    if (baseBackBean.getState().equals("1")) {
                        goodsNameTv.setText(baseBackBean.getGoodsName());
                        warehouseTv.setText(baseBackBean.getComWarehouseName());
                        cargoLocationTv.setText(baseBackBean.getComStorageName());
                        batchTv.setText(baseBackBean.getGoodsBatchName());
                        numberTv.setText(baseBackBean.getDetailNum());
                        scannedNumberTv.setText(baseBackBean.getDetailSendNum());
                        notScannedNumberTv.setText(baseBackBean.getDetailLeaveNum());
                        isRefresh = true;
                        ZCUtils.showMsg(QzcSaleOutScanningActivity.this, "保存成功！");
                        delayScan();
                        getDataList();

                    } else {
                        mVibrator.vibrate(new long[]{1, 1000}, -1);
                        TssaveTv.setText(TextUtils.isEmpty(baseBackBean.getMessage()) ? "保存失败，请稍后再试" : baseBackBean.getMessage());
                        ToastUtil.showShortToast(TextUtils.isEmpty(baseBackBean.getMessage()) ? "保存失败，请稍后再试" : baseBackBean.getMessage());
                        TssaveTv.setVisibility(View.VISIBLE);
                        delayScan();
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing lands here, including a null state, and is shown as
                // a login-timeout dialog. The alertDialog check keeps it from being built twice,
                // and OK finishes every activity.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String tag) {
            if (isFinishing()){
                return;
            }
            mVibrator.vibrate(new long[]{1, 1000}, -1);
            // Only scan and save failures restart the camera. A failed list load just reports the
            // error.
            if (condition == VALIDATETYRENUMANDGOODS || condition == SCANQRCODEONEOUTSTOREDETAIL) {
                delayScan();
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // The error text is matched by substring: timeouts and refused connections get fixed
            // messages, and anything else is shown as is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(QzcSaleOutScanningActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(QzcSaleOutScanningActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(QzcSaleOutScanningActivity.this, error);
            }
        }
    };

    /**
     * Loads the order's detail rows and totals. The progress dialog shown here is dismissed by
     * whichever callback receives the reply.
     */
    public void getDataList() {
        condition = SCANQRCODELISTOUTSTOREDETAILS;
        myProgressDialog.show();
        RequestParams params = new RequestParams();

        params.addBodyParameter("tokenId", tokenId);

        // StringUtils.null2Length0 sends an empty string instead of null when no default shop id
        // is set.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        params.addBodyParameter("id", mId);
        netUtil.getNetGetRequest(base_url + "/OutStoreLinkTN4SourceDetailAction.do?method=getSendGoodsDetail", params);
    }

    /**
     * Sends the entered code to be checked against the selected detail row. The reply is handled
     * under the validation kind, including the confirm dialog for state "2".
     */
    public void manualVerificationSaveTyre(String text) {
        condition = VALIDATETYRENUMANDGOODS;
        myProgressDialog.show();
        RequestParams params = new RequestParams();

        params.addBodyParameter("tokenId", tokenId);

        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("outStoreDetailId", mOutStockId);
        params.addBodyParameter("outStoreId", mId);
        String diyId = SpUtils.getInstance(this).getString("diy_id", "");
        if (!TextUtils.isEmpty(diyId)  && (diyId.equals("2020080001"))) {
            String regex = "^((https|http|ftp|rtsp|mms)?:\\/\\/)[^\\s]+";
            Pattern compile = Pattern.compile(regex);
            boolean matches = compile.matcher(text).matches();
            if (matches){
                params.addBodyParameter("barCode", text);
            }else {
                params.addBodyParameter("tyreNum", text);
            }
        }else {
            params.addBodyParameter("tyreNum", text);
        }
        netUtil.getNetGetRequest(base_url + "/SellOutStoreDetailAction.do?method=validateTyreNumAndGoods", params);
    }

    /**
     * Saves one scanned code against the selected detail row, using the same barCode/tyreNum split
     * as above. The reply is handled under the save kind.
     */
    public void manualSaveTyre(String result) {
        condition = SCANQRCODEONEOUTSTOREDETAIL;
        myProgressDialog.show();
        RequestParams params = new RequestParams();

        params.addBodyParameter("tokenId", tokenId);

        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        params.addBodyParameter("sendGoodsDetailId", mOutStockId);

        String diyId = SpUtils.getInstance(this).getString("diy_id", "");
        if (!TextUtils.isEmpty(diyId)  && (diyId.equals("2020080001"))) {
            String regex = "^((https|http|ftp|rtsp|mms)?:\\/\\/)[^\\s]+";
            Pattern compile = Pattern.compile(regex);
            boolean matches = compile.matcher(result).matches();
            if (matches){
                params.addBodyParameter("barCode", result);
            }else {
                params.addBodyParameter("tyreNum", result);
            }
        }else {
            params.addBodyParameter("tyreNum", result);
        }
        netUtil.getNetGetRequest(base_url + "/OutStoreLinkTN4SourceDetailAction.do?method=saveSendGoodsTyreNum", params);
    }

    /**
     * Result 2 tells the calling screen that data changed.
     */
    @Override
    public void onBackPressed() {
        if (isRefresh) {
            setResult(2);
        }
        finish();
    }

    /**
     * Clicks on this screen are routed through onViewClicked instead.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * These six ids are the same views the binder wires to this method.
     */
    @OnClick({R.id.ib_back, R.id.telescopicTv, R.id.cleanIv, R.id.img_scan, R.id.saveTv, R.id.tireTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                if (isRefresh) {
                    setResult(2);
                }
                finish();
                break;
            case R.id.telescopicTv:
               // Toggles the detail panel and flips the button label between its two texts.
               if (mTelescopicLl.getVisibility() == View.VISIBLE){
                   mTelescopicLl.setVisibility(View.GONE);
                   telescopicTv.setText("展开");
               }else {
                   mTelescopicLl.setVisibility(View.VISIBLE);
                   telescopicTv.setText("收起");
               }
                break;
            case R.id.cleanIv:
                saveEt.setText("");
                cleanIv.setVisibility(View.GONE);
                break;
            case R.id.img_scan:
                Intent intent = new Intent(this, CaptureActivity.class);
                // Request code 110 is matched in onActivityResult to read the scanned string.
                startActivityForResult(intent, 110);
                break;
            case R.id.saveTv:
                if (!TextUtils.isEmpty(saveEt.getText().toString())) {
                    TssaveTv.setVisibility(View.GONE);
                    // The trimmed text is what gets saved, and the inline error label is hidden
                    // before sending.
                    manualSaveTyre(saveEt.getText().toString().trim());
                }
                break;
            case R.id.tireTv:
                // A row must be selected first, or there is no detail id to open.
                if (TextUtils.isEmpty(mOutStockId)){
                    ToastUtil.showShortToast("请选择明细");
                    break;
                }
                Intent intent1 = new Intent(this, QzcSaleOutTyreDetaileActivity.class);
                // The row to pass is taken from the adapter's selected position.
                int selecePos = listAdapter.getSelecePos();
                intent1.putExtra("id", mOutStockId);
                intent1.putExtra("goodsName",retailStoreList.get(selecePos).getGoodsName());
                intent1.putExtra("warehouse",retailStoreList.get(selecePos).getComWarehouseName());
                intent1.putExtra("cargoLocation",retailStoreList.get(selecePos).getComStorageName());
                intent1.putExtra("batch",retailStoreList.get(selecePos).getGoodsBatchName());
                intent1.putExtra("number",retailStoreList.get(selecePos).getDetailNum());
                intent1.putExtra("scannedNumber",retailStoreList.get(selecePos).getDetailSendNum());
                // The unscanned count is worked out here from the row itself. For example, "1,200"
                // minus "300" gives 900, passed on as "900".
                intent1.putExtra("notScannedNumber",string2int(retailStoreList.get(selecePos).getDetailNum()) - string2int(retailStoreList.get(selecePos).getDetailSendNum()) + "");
                startActivityForResult(intent1,SCANQRCODELISTOUTSTOREDETAILS);
                break;
        }
    }
    /**
     * Turns server count strings into int, stripping thousands separators: "1,234" gives 1234.
     * Null, empty or unparsable input such as "12.5" gives 0.
     */
    public int string2int(String number) {
        try {
            if (TextUtils.isEmpty(number)) {
                return 0;
            }
            return Integer.valueOf(number.replaceAll(",", ""));
        } catch (Exception e) {
            return 0;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the tyre detail screen always clears the header fields. Only result
        // code 2 reloads the list and marks the screen as changed.
        if (requestCode == SCANQRCODELISTOUTSTOREDETAILS){
            goodsNameTv.setText("");
            warehouseTv.setText("");
            cargoLocationTv.setText("");
            batchTv.setText("");
            numberTv.setText("");
            scannedNumberTv.setText("");
            notScannedNumberTv.setText("");
            TssaveTv.setVisibility(View.GONE);
            if (resultCode == 2){
                isRefresh = true;
                getDataList();
            }
        } else if (requestCode == 110 && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("result_string");
            if (!TextUtils.isEmpty(result)) {
                saveEt.setText(result);
                TssaveTv.setVisibility(View.GONE);
                manualSaveTyre(result);
            }
        }
    }

    /**
     * After 3000 ms the capture fragment is paused and resumed so the camera starts decoding
     * again. Each call posts its own delayed task, so several calls each restart it, and nothing
     * runs if the activity is finishing by then.
     */
    public void delayScan() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()){
                    return;
                }
                captureFragment.onPause();
                captureFragment.onResume();
            }
        }, 3000);
    }

    private void vibrate() {
        // A new player is created on every scan; the old one is released here, and the newest
        // one is released in onDestroy.
        mMediaPlayer.release();
        mMediaPlayer = MediaPlayer.create(this,R.raw.scan_di);
        mMediaPlayer.start();
        // Plays a short 200 ms vibration to confirm a successful decode.
        Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player still held here is the latest one made by vibrate, or the one from onCreate
        // if nothing was scanned.
        mMediaPlayer.release();
        captureFragment.onDestroy();
    }
}
