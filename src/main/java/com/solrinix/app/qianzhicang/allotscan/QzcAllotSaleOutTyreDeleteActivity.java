/*
 * Lets the user remove a tyre number from a store move, either from a camera decode or by typing
 * it and pressing delete. Both paths send the number to the scan-delete endpoint. The reply
 * confirms the deletion (state "1"), lists candidate rows to choose from (state "2"), or reports a
 * failure. Tapping a listed row and confirming sends a second delete request by row id. Both
 * requests report to one listener, and the condition field, set just before each request, tells
 * that listener which reply it has. After each reply, delayScan re-triggers the camera fragment
 * three seconds later. isRefresh lets back navigation return result code 2 once anything was
 * deleted.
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
import com.solrinix.app.client.scan.CaptureFragment;
import com.solrinix.app.client.scan.CodeUtils;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Dialog;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class QzcAllotSaleOutTyreDeleteActivity extends BaseActivity {
    /**
     * Values stored in condition so the shared response listener knows which request a reply
     * answers.
     */
    private static final int SCANOUTSTORETYRENUMDELETE = 1;
    private static final int DELETE_TYRE = 2;

    private MediaPlayer mMediaPlayer;
    private Vibrator mVibrator;
    private CaptureFragment captureFragment;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tireEt)
    EditText tireEt;
    @BindView(R.id.cleanIv)
    ImageView cleanIv;
    @BindView(R.id.img_scan)
    ImageView img_scan;
    @BindView(R.id.deleteTv)
    TextView deleteTv;
    @BindView(R.id.dataTv)
    TextView dataTv;
    @BindView(R.id.tsTv)
    TextView tsTv;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Cleared and refilled on each state "2" reply, after which the adapter is notified.
     */
    private List<QzcAllotSaleOutDeleteTyreBean.ResultBean> retailStoreList = new ArrayList<>();
    private QzcAllotSaleOutDeleteAdapter listAdapter;
    /**
     * Row confirmed in the list dialog. It is read back when the delete reply arrives to fill
     * the result text.
     */
    private QzcAllotSaleOutDeleteTyreBean.ResultBean seleceRow;
    /**
     * True while a list-item delete reply is still awaited; decodes are ignored until it arrives.
     */
    private boolean deletePending = false;

    /**
     * Set after any successful delete; back navigation then reports result code 2 instead of 1 or
     * nothing.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_out_tyre_delete_qzc_allot);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);

        // When isMall holds, the title bar is restyled to white with a black title, and the delete
        // button takes changeColor.
        if (isMall()) {//商铺版本
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            deleteTv.setBackgroundColor(changeColor);
        }

        mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
        // The first player is created here; vibrate releases and recreates it before each beep,
        // and onDestroy releases the last one.
        mMediaPlayer = MediaPlayer.create(this, R.raw.scan_di);

        // Camera decoding runs in this fragment, which reports each result to analyzeCallback.
        captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);

        Bundle bundle = new Bundle();
        bundle.putInt("layout_id", com.uuzuche.lib_zxing.R.layout.fragment_capture);
        captureFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().replace(com.uuzuche.lib_zxing.R.id.fl_zxing_container, captureFragment).commit();

        initData();
    }

    private void initData() {
        listAdapter = new QzcAllotSaleOutDeleteAdapter(retailStoreList);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The row is captured as a final local, so the dialog's OK deletes the row that
                // was tapped.
                final QzcAllotSaleOutDeleteTyreBean.ResultBean item = retailStoreList.get(position);
                Dialog.show(QzcAllotSaleOutTyreDeleteActivity.this, "提示","是否删除胎号:" + item.getTyreNum(), true, new Dialog.onOk() {
                    @Override
                    public void ok() {
                        // Stored before the request so the DELETE_TYRE reply can show this row's
                        // order number, client and goods.
                        seleceRow = item;
                        deleteTyre(item.getTyreNumId());
                    }
                });
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // Both request methods go through netUtil, so every reply arrives at this single listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        tireEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This only shows the icon; it is hidden again by the cleanIv click handler.
                if (!TextUtils.isEmpty(s)) {
                    cleanIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    //删除胎
    public void deleteTyre(String id) {
        // condition is set before sending so the reply is routed to the DELETE_TYRE branch.
        // deletePending makes onAnalyzeSuccess drop decodes until either reply callback clears it.
        condition = DELETE_TYRE;
        deletePending = true;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        // null2Length0 sends an empty string when the default shop company id is null.
        netUtil.getNetGetRequest(base_url + "/StoreMoveDetailTyreNumAction.do?method=delete", params);
    }

    public void scanOutStoreTyreNumDelete(String tyre) {
        condition = SCANOUTSTORETYRENUMDELETE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("tyreNum", tyre);
        netUtil.getNetGetRequest(base_url + "/StoreMoveDetailAction.do?method=scanStoreMoveTyreNumDelete", params);
    }

    @Override
    public void onBackPressed() {
        // Result code 2 is set only after a deletion; otherwise no result is set here.
        if (isRefresh) {
            setResult(2);
        }
        finish();
    }


    /**
     * 处理二维码扫描结果
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {

            Log.e("hel", "onAnalyzeSuccess: " + result);
            // The pending delete reply restarts the preview itself.
            if (deletePending) return;
            // Put in the input field because the success text later reads the tyre number from
            // there.
            tireEt.setText(result);
            tsTv.setVisibility(View.GONE);
            vibrate();
            // The preview is not re-triggered here; delayScan runs once the reply arrives.
            scanOutStoreTyreNumDelete(result);
        }

        @Override
        public void onAnalyzeFailed() {
            Log.e("hel", "onAnalyzeFailed: ");

            // Pattern {1, 1000} waits 1 ms and then vibrates for 1000 ms; repeat index -1 plays it
            // once.
            mVibrator.vibrate(new long[]{1, 1000}, -1);
            tsTv.setText("扫描失败，请重试或手动输入");
            tsTv.setVisibility(View.VISIBLE);
            delayScan();
        }
    };

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String response, String bean) {
            // Replies that arrive after the activity starts finishing are ignored.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Cleared before parsing, so decodes resume even if the reply turns out to be
            // unusable.
            deletePending = false;
            try {
                if (condition == SCANOUTSTORETYRENUMDELETE) {

                    QzcAllotSaleOutDeleteTyreBean bean2 = ParseUtils.parseJson(response, QzcAllotSaleOutDeleteTyreBean.class);
                    // State is compared as the string "1". The first result row supplies order
                    // number, client and goods, while the tyre number shown is the input text.
                    if (bean2.getState().equals("1")) {//成功
                        isRefresh = true;
                        tsTv.setText("删除成功");
                        tsTv.setVisibility(View.VISIBLE);
                        dataTv.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        dataTv.setText("单号：" + bean2.getResult().get(0).getNumber() + "\n客户：" + bean2.getResult().get(0).getClientName() + "\n商品：" + bean2.getResult().get(0).getGoodsName() + "\n胎号：" + tireEt.getText().toString());

                    } else if (bean2.getState().equals("2")) {//选择单据
                        // For example, a state "2" reply with three rows shows three list entries;
                        // a null or empty result leaves the list empty but still visible.
                        retailStoreList.clear();
                        if (bean2.getResult() != null && bean2.getResult().size() != 0) {
                            retailStoreList.addAll(bean2.getResult());
                        }
                        listAdapter.notifyDataSetChanged();
                        mRecyclerView.setVisibility(View.VISIBLE);
                        dataTv.setVisibility(View.GONE);
                        tsTv.setVisibility(View.GONE);

                    } else {//失败

                        dataTv.setVisibility(View.GONE);
                        tsTv.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);

                        mVibrator.vibrate(new long[]{1, 1000}, -1);
                        tsTv.setText(TextUtils.isEmpty(bean2.getMessage()) ? "此胎号不存在" : bean2.getMessage());
                        ToastUtil.showShortToast(!TextUtils.isEmpty(bean2.getMessage()) ? bean2.getMessage() : "此胎号不存在");
                    }
                    // Whatever the state, the camera fragment is re-triggered three seconds later.
                    delayScan();
                } else if (condition == DELETE_TYRE) {
                    BaseBean baseBean = ParseUtils.parseJson(response, BaseBean.class);
                    // Here the state is compared as the int 1, since BaseBean exposes it that way.
                    if (baseBean.getState() == 1) {
                        tsTv.setText("删除成功");
                        isRefresh = true;
                        tsTv.setVisibility(View.VISIBLE);
                        dataTv.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        // Reads the row confirmed in the dialog. The tyre number comes from the input
                        // field, not the list entry.
                        dataTv.setText("单号：" + seleceRow.getNumber() + "\n客户：" + seleceRow.getClientName() + "\n商品：" + seleceRow.getGoodsName() + "\n胎号：" + tireEt.getText().toString());

                    } else {//失败

                        dataTv.setVisibility(View.GONE);
                        tsTv.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);

                        mVibrator.vibrate(new long[]{1, 1000}, -1);
                        tsTv.setText(TextUtils.isEmpty(baseBean.getMessage()) ? "此胎号不存在" : baseBean.getMessage());
                        ToastUtil.showShortToast(!TextUtils.isEmpty(baseBean.getMessage()) ? baseBean.getMessage() : "此胎号不存在");
                    }
                    delayScan();
                }
            } catch (Exception e) {
                // Any exception while handling the reply, such as a failed parse or a missing
                // first result row, is shown as an expired login. The alertDialog check stops a
                // second dialog from stacking, and OK finishes every activity through
                // activityManager.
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
        public void onResponseFailure(String error, String bean) {
            if (isFinishing()) {
                return;
            }
            mVibrator.vibrate(new long[]{1, 1000}, -1);
            delayScan();
            deletePending = false;
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // The error text is matched by substring: "timed out" or "TimeoutException" gives the
            // timeout message, "refused" asks whether the server is running, and anything else is
            // shown as is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(QzcAllotSaleOutTyreDeleteActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(QzcAllotSaleOutTyreDeleteActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(QzcAllotSaleOutTyreDeleteActivity.this, error);
            }
        }
    };

    @Override
    public void onClick(View view) {

    }


    @OnClick({R.id.ib_back, R.id.cleanIv, R.id.img_scan, R.id.deleteTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Returns result 2 when something was deleted during this visit, otherwise 1.
            case R.id.ib_back:
                if (isRefresh) {
                    setResult(2);
                } else {
                    setResult(1);
                }

                finish();
                break;
            case R.id.img_scan:
                Intent intent = new Intent(QzcAllotSaleOutTyreDeleteActivity.this, CaptureActivity.class);
                // Opens the separate capture activity with request code 110, in addition to the
                // embedded fragment.
                startActivityForResult(intent, 110);
                break;
            case R.id.cleanIv:
                tireEt.setText("");
                cleanIv.setVisibility(View.GONE);

                break;
            case R.id.deleteTv:
                // Empty input is rejected with a message and a long vibration before any dialog
                // appears.
                if (TextUtils.isEmpty(tireEt.getText().toString())) {
                    ZCUtils.showMsg(this, "胎号不能为空！");
                    mVibrator.vibrate(new long[]{1, 1000}, -1);
                    return;
                }
                Dialog.show(this, null,  "确定删除?", true, new Dialog.onOk() {
                    @Override
                    public void ok() {
                        // The text is read again at confirmation time, so edits made while the
                        // dialog was open are what get sent.
                        scanOutStoreTyreNumDelete(tireEt.getText().toString());
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 延迟3秒再进行扫描。
     */
    public void delayScan() {
        // The handler is created on the UI thread, so the runnable runs there three seconds later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the restart if the activity began finishing during the three-second wait.
                if (isFinishing()) {
                    return;
                }
                // Calls the fragment's pause and resume steps in that order to restart its
                // decoding cycle.
                captureFragment.onPause();
                captureFragment.onResume();
            }
        }, 3000);
    }

    /**
     * 执行震动和提示音
     */
    private void vibrate() {
        // The old player is released before a new one is created.
        mMediaPlayer.release();
        // A fresh player is created for every beep, since the previous one was just released.
        mMediaPlayer = MediaPlayer.create(this, R.raw.scan_di);
        mMediaPlayer.start();
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A short 200 ms pulse marks a successful decode, unlike the 1000 ms pattern used for
        // failures.
        vibrator.vibrate(200);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last player and calls the camera fragment's destroy step when the activity
        // is destroyed.
        mMediaPlayer.release();
        captureFragment.onDestroy();
    }
}
