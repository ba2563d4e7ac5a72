/*
 * Lets a user remove tyre numbers from sales outbound records, either by scanning a barcode with
 * an embedded camera preview or by typing the number and confirming. A decode or the delete button
 * sends a barcode delete. Its reply either confirms one deleted record, returns several candidate
 * records shown in a list, or reports a failure. Choosing a list entry and confirming sends a
 * delete by record id instead. Both requests share one reply listener, which tells them apart by
 * the condition value set just before sending, and each reply schedules the preview to restart
 * after three seconds.
 */
package com.solrinix.app.qianzhicang.tirescan;

import android.app.Service;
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
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Dialog;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 前置仓 销售出库胎号删除
 */
public class QzcSaleOutTyreDeleteActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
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
     * These values are written to the inherited condition field before a request, and the shared
     * reply listener reads them to choose how to parse the response. DELETE_TYRE also serves as
     * the result code returned on exit after a successful delete.
     */
    private static final int SCANOUTSTORETYRENUMDELETE = 1, // 根据条码删除胎号
            DELETE_TYRE = 2; // 按列表项删除胎号
    /**
     * Backing list of the adapter; it is cleared and refilled only when a barcode delete returns
     * several matches.
     */
    private List<QzcSaleOutDeleteTyreBean.ResultBean> retailStoreList = new ArrayList<>();
    private QzcSaleOutDeleteAdapter listAdapter;

    private Vibrator mVibrator;
    private MediaPlayer mMediaPlayer;
    private CaptureFragment captureFragment;
    /**
     * The row the user confirmed; the DELETE_TYRE success branch reads it after the reply.
     */
    private QzcSaleOutDeleteTyreBean.ResultBean seleceRow;
    /**
     * Set when any delete succeeds and never reset, so after that both exit paths report
     * DELETE_TYRE.
     */
    private boolean isRefresh = false;
    /**
     * True while a list-item delete reply is still awaited; decodes are ignored until it arrives.
     */
    private boolean deletePending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_out_tyre_delete_qzc);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Binding must come before any use of tvTitle, ibBack, rl_title or deleteTv below, because
        // those fields are null until this call.
        ButterKnife.bind(this);
        // The title bar is recoloured only when the stored correlation_type equals one of the two
        // values compared here; otherwise the layout's own colours stay.
        String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");
        if (correlationType.equals("客户") || correlationType.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            deleteTv.setBackgroundColor(changeColor);
        }
        // 初始化 Vibrator 对象
        mVibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        // 生成音频资源
        mMediaPlayer = MediaPlayer.create(this, R.raw.scan_di);
        captureFragment = new CaptureFragment();
        // The callback is attached before the fragment is committed, so decodes from the embedded
        // preview reach analyzeCallback.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        Bundle args = new Bundle();
        args.putInt("layout_id", com.uuzuche.lib_zxing.R.layout.fragment_capture);
        captureFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(com.uuzuche.lib_zxing.R.id.fl_zxing_container, captureFragment).commit();

        // initData needs the bound views, and it registers the reply listener that both delete
        // requests depend on.
        initData();
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            /**
             * 扫描成功之后的振动与声音提示
             */
            Log.e("hel", "onAnalyzeSuccess: " + result);
            // The pending delete reply restarts the preview itself.
            if (deletePending) return;
            // The decoded text goes into the input box first, because both success displays read
            // the tyre number back from tireEt.
            tireEt.setText(result);
            tsTv.setVisibility(View.GONE);
            vibrate();
            // Each accepted decode sends a barcode delete at once, with no confirmation dialog,
            // unlike the manual delete button.
            scanOutStoreTyreNumDelete(result);
        }

        @Override
        public void onAnalyzeFailed() {
            Log.e("hel", "onAnalyzeFailed: ");
            // The pattern {1, 1000} with repeat -1 waits 1 ms, vibrates for 1000 ms and does not
            // repeat. This long buzz marks failures throughout the screen, against the 200 ms buzz
            // of a good decode.
            mVibrator.vibrate(new long[]{1, 1000}, -1);
            tsTv.setText("扫描失败，请重试或手动输入");
            tsTv.setVisibility(View.VISIBLE);
            // A failed decode sends no request, so the preview is restarted here directly rather
            // than from a reply.
            delayScan();
        }
    };

    private void initData() {
        listAdapter = new QzcSaleOutDeleteAdapter(retailStoreList);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes retailStoreList, which is the same list the adapter displays.
                final QzcSaleOutDeleteTyreBean.ResultBean item = retailStoreList.get(position);
                Dialog.show(QzcSaleOutTyreDeleteActivity.this, "提示", "是否删除胎号:" + item.getTyreNum(), true, new Dialog.onOk() {
                    @Override
                    public void ok() {
                        // The row is saved before the request goes out, because the success reply
                        // carries no row data and the display is built from this entry.
                        seleceRow = item;
                        deleteTyre(item.getTyreNumId());
                    }
                });
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        tireEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown whenever the text is non-empty, but it is hidden only by
                // the cleanIv click, not when the user erases the text by hand.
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
     * 删除胎号
     */
    public void deleteTyre(String id) {
        // Setting condition to DELETE_TYRE makes the reply be parsed as a BaseBean.
        condition = DELETE_TYRE;
        // deletePending makes analyzeCallback ignore decodes until either reply callback clears
        // it.
        deletePending = true;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(base_url + "/OutStoreLinkTN4SourceDetailAction.do?method=delete", params);
    }

    /**
     * 根据条码删除
     */
    public void scanOutStoreTyreNumDelete(String tyreNum) {
        // Unlike deleteTyre, this does not set deletePending, so decodes are still accepted while
        // this reply is awaited.
        condition = SCANOUTSTORETYRENUMDELETE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("tyreNum", tyreNum);
        netUtil.getNetGetRequest(base_url + "/SellOutStoreDetailAction.do?method=scanOutStoreTyreNumDelete", params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String resultType) {
            // activity已销毁时不再处理
            if (isFinishing()) {
                return;
            }
            // The progress dialog and the pending flag are cleared before parsing, so they are
            // reset even when parsing throws and the catch block runs.
            myProgressDialog.dismiss();
            deletePending = false;
            try {
                if (condition == SCANOUTSTORETYRENUMDELETE) {
                    QzcSaleOutDeleteTyreBean bean = ParseUtils.parseJson(result, QzcSaleOutDeleteTyreBean.class);
                    // Here the state is compared as a string, while the id-delete reply checks an
                    // int through BaseBean.
                    if (bean.getState().equals("1")) { // 删除成功
                        isRefresh = true;
                        tsTv.setText("删除成功");
                        tsTv.setVisibility(View.VISIBLE);
                        dataTv.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        // The record details come from the first result entry. The tyre number
                        // comes from the input box, which holds the decoded or typed barcode.
                        dataTv.setText("单号：" + bean.getResult().get(0).getNumber() + "\n客户：" + bean.getResult().get(0).getClientName() + "\n商品：" + bean.getResult().get(0).getGoodsName() + "\n胎号：" + tireEt.getText().toString());
                    } else if (bean.getState().equals("2")) { // 多条记录，列表中选择删除
                        // State "2" means the barcode matched several records. The list is
                        // replaced rather than appended to, and a null or empty result leaves it
                        // empty.
                        retailStoreList.clear();
                        if (bean.getResult() != null && bean.getResult().size() != 0) {
                            retailStoreList.addAll(bean.getResult());
                        }
                        listAdapter.notifyDataSetChanged();
                        mRecyclerView.setVisibility(View.VISIBLE);
                        dataTv.setVisibility(View.GONE);
                        tsTv.setVisibility(View.GONE);
                    } else { // 失败
                        dataTv.setVisibility(View.GONE);
                        tsTv.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        mVibrator.vibrate(new long[]{1, 1000}, -1);
                        // A missing or empty server message falls back to a fixed not-found text,
                        // which is shown both in tsTv and as a toast.
                        tsTv.setText(TextUtils.isEmpty(bean.getMessage()) ? "此胎号不存在" : bean.getMessage());
                        ToastUtil.showShortToast(TextUtils.isEmpty(bean.getMessage()) ? "此胎号不存在" : bean.getMessage());
                    }
                    // Every branch of the barcode reply restarts the preview after three seconds.
                    delayScan();
                } else if (condition == DELETE_TYRE) {
                    BaseBean baseBean = ParseUtils.parseJson(result, BaseBean.class);
                    if (baseBean.getState() == 1) { // 删除成功
                        tsTv.setText("删除成功");
                        isRefresh = true;
                        tsTv.setVisibility(View.VISIBLE);
                        dataTv.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        // Built from the locally held row seleceRow, with the tyre number taken
                        // from the input box.
                        dataTv.setText("单号：" + seleceRow.getNumber() + "\n客户：" + seleceRow.getClientName() + "\n商品：" + seleceRow.getGoodsName() + "\n胎号：" + tireEt.getText().toString());
                    } else {
                        dataTv.setVisibility(View.GONE);
                        tsTv.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        mVibrator.vibrate(new long[]{1, 1000}, -1);
                        tsTv.setText(TextUtils.isEmpty(baseBean.getMessage()) ? "此胎号不存在" : baseBean.getMessage());
                        ToastUtil.showShortToast(TextUtils.isEmpty(baseBean.getMessage()) ? "此胎号不存在" : baseBean.getMessage());
                    }
                    delayScan();
                }
            } catch (Exception e) {
                // Any exception while parsing or reading the reply is reported as a login timeout.
                // The dialog is built only while alertDialog is null, and confirming it finishes
                // every activity through activityManager.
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
        public void onResponseFailure(String error, String resultType) {
            // A network failure vibrates, restarts the preview and clears deletePending, so
            // scanning resumes whichever request failed.
            mVibrator.vibrate(new long[]{1, 1000}, -1);
            delayScan();
            deletePending = false;
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // The error text is matched by substring: timeout wording is checked first, then a
            // refused connection; otherwise the raw error is shown.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(QzcSaleOutTyreDeleteActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(QzcSaleOutTyreDeleteActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(QzcSaleOutTyreDeleteActivity.this, error);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 再预览
     */
    public void delayScan() {
        // The Handler posts to the calling thread's looper. After 3000 ms, pausing and then
        // resuming the capture fragment restarts its preview; this step is skipped if the activity
        // is finishing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (QzcSaleOutTyreDeleteActivity.this.isFinishing()) return;
                captureFragment.onPause();
                captureFragment.onResume();
            }
        }, 3000);
    }

    /**
     * 扫描成功之后的振动与声音提示
     */
    private void vibrate() {
        // The previous player is released and a new one is created on each decode, so the beep
        // starts from the beginning. mMediaPlayer must hold a live player afterwards, because
        // onDestroy releases it.
        mMediaPlayer.release();
        mMediaPlayer = MediaPlayer.create(QzcSaleOutTyreDeleteActivity.this, R.raw.scan_di);
        mMediaPlayer.start();
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever player vibrate created last, or the one made in onCreate.
        mMediaPlayer.release(); // 释放MediaPlayer中的音频资源
        captureFragment.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When nothing was deleted, no result is set here, so the caller receives the default
        // cancelled result.
        if (isRefresh) {
            setResult(DELETE_TYRE);
        }
        finish();
    }

    @OnClick({R.id.ib_back, R.id.cleanIv, R.id.img_scan, R.id.deleteTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                // Worked case: after one successful delete, both exits return 2 (DELETE_TYRE).
                // With no delete, this arrow returns 1, while the system back key leaves the
                // default cancelled code 0.
                if (isRefresh) {
                    setResult(DELETE_TYRE);
                } else {
                    setResult(1);
                }
                finish();
                break;
            case R.id.cleanIv:
                tireEt.setText("");
                cleanIv.setVisibility(View.GONE);
                break;
            case R.id.img_scan:
                // Opens the separate scanner screen with request code 110, in addition to the
                // embedded preview.
                startActivityForResult(new Intent(this, CaptureActivity.class), 110);
                break;
            case R.id.deleteTv:
                // An empty input is rejected with a message and the long failure buzz before any
                // dialog appears.
                if (TextUtils.isEmpty(tireEt.getText().toString())) {
                    ZCUtils.showMsg(this, "胎号不能为空！");
                    mVibrator.vibrate(new long[]{1, 1000}, -1);
                    return;
                }

                Dialog.show(this, null, "确定删除?", true, new Dialog.onOk() {
                    @Override
                    public void ok() {
                        // The input is read again at confirmation time and sent as a barcode
                        // delete, the same request a scanner decode sends.
                        scanOutStoreTyreNumDelete(tireEt.getText().toString());
                    }
                });
                break;
            default:
                break;
        }
    }
}
