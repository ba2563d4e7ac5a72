/*
 * Removes tyre numbers from sales-out records. A number comes from the embedded camera scanner,
 * the text field or a tapped list row and is sent to the server; the reply switches the screen
 * between a detail text, an error prompt and a list of matching rows. Both requests go through
 * netUtil to one response listener, and condition, set just before each request, decides how the
 * reply is parsed. deletePending drops decodes between a row delete and its reply, and delayScan
 * restarts the camera three seconds after each result. A successful delete sets isRefresh, so
 * leaving the screen then reports result code 2.
 */
package com.solrinix.app.tirescan;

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

public class SaleOutTyreDeleteActivity extends BaseActivity {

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
     * The adapter uses this list object directly. It is cleared and refilled in place on a state 2
     * reply and never replaced.
     */
    private List<SaleOutDeleteTyreBean.ResultBean> retailStoreList = new ArrayList<>();
    private Vibrator mVibrator;
    private MediaPlayer mMediaPlayer;
    private CaptureFragment captureFragment;
    private SaleOutDeleteAdapter listAdapter;
    /**
     * The row the user confirmed for deletion; the DELETE_TYRE reply reads it to fill the detail
     * text.
     */
    private SaleOutDeleteTyreBean.ResultBean seleceRow;
    /**
     * True while a list-item delete reply is still awaited; decodes are ignored until it arrives.
     */
    private boolean deletePending = false;
    /**
     * Set by any successful delete and never cleared, so every later exit reports result code 2.
     */
    private boolean isRefresh = false;
    /**
     * Values stored in condition to route a reply: 1 for a delete by tyre number, 2 for a delete
     * by row id.
     */
    private final static int SCANOUTSTORETYRENUMDELETE = 1;
    private final static int DELETE_TYRE = 2;

    /**
     * Receives results from captureFragment. A decode plays the beep, fills the text field and
     * sends the number; a failed decode shows a prompt and schedules a restart.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {

            Log.e("hel", "onAnalyzeSuccess: " + result);
            // The pending delete reply restarts the preview itself.
            if (deletePending) return;
            tireEt.setText(result);
            tsTv.setVisibility(View.GONE);
            vibrate();
            scanOutStoreTyreNumDelete(result);
        }

        @Override
        public void onAnalyzeFailed() {
            Log.e("hel", "onAnalyzeFailed: ");
            // The pattern {1, 1000} waits 1 ms and then vibrates for 1000 ms; repeat index -1
            // plays it once.
            mVibrator.vibrate(new long[]{1, 1000}, -1);
            tsTv.setText("扫描失败，请重试或手动输入");
            tsTv.setVisibility(View.VISIBLE);
            delayScan();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_out_tyre_delete);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);

        mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
        // The player is created here so vibrate() and onDestroy() always have one to release.
        mMediaPlayer = MediaPlayer.create(this, R.raw.scan_di);

        // 实例化扫描界面
        captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // 扫描界面布局替换
        Bundle bundle = new Bundle();
        bundle.putInt("layout_id", com.uuzuche.lib_zxing.R.layout.fragment_capture);
        captureFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(com.uuzuche.lib_zxing.R.id.fl_zxing_container, captureFragment)
                .commit();
        // initData runs after ButterKnife.bind because it uses the bound views.
        initData();
    }

    private void initData() {

        listAdapter = new SaleOutDeleteAdapter(retailStoreList);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The row is captured when it is tapped, so the confirmed id belongs to that row
                // even if a later scan replaces the list while the dialog is open.
                final SaleOutDeleteTyreBean.ResultBean item = retailStoreList.get(position);
                Dialog.show(SaleOutTyreDeleteActivity.this, "提示", "是否删除胎号:" + item.getTyreNum(), true, new Dialog.onOk() {
                    @Override
                    public void ok() {
                        seleceRow = item;
                        deleteTyre(item.getTyreNumId());
                    }
                });


            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        // Both request kinds report to this one listener, which relies on condition to tell them
        // apart.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        tireEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The clear icon appears whenever text is entered. Only the clear click hides it,
                // so text deleted with the keyboard leaves it visible.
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
     * 按明细id删除胎号
     */
    public void deleteTyre(String id) {
        // Both flags are set before sending. The reply is then parsed as a BaseBean, and decodes
        // arriving in the meantime are ignored.
        condition = DELETE_TYRE;
        deletePending = true;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string when no default shop id is set.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(base_url + "/OutStoreLinkTN4SourceDetailAction.do?method=delete", params);
    }

    /**
     * 按胎号扫描删除
     */
    public void scanOutStoreTyreNumDelete(String tyreNum) {
        // Unlike deleteTyre this leaves deletePending unchanged, so decodes still go through while
        // the request runs.
        condition = SCANOUTSTORETYRENUMDELETE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("tyreNum", tyreNum);
        netUtil.getNetGetRequest(base_url + "/SellOutStoreDetailAction.do?method=scanOutStoreTyreNumDelete", params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String response, String data) {

            // A reply arriving after finish() is dropped, so no dialog or view is touched on a
            // closing screen.
            if (isFinishing()) return;
            SaleOutTyreDeleteActivity.this.myProgressDialog.dismiss();
            // Cleared for both reply kinds, so decodes are accepted again after any reply.
            deletePending = false;
            try {
                switch (condition) {
                    case SCANOUTSTORETYRENUMDELETE:
                        SaleOutDeleteTyreBean result = ParseUtils.parseJson(response, SaleOutDeleteTyreBean.class);
                        // Here the state is a string. State "1" means the tyre was deleted
                        // directly and the first result row supplies the details, so a null or
                        // empty result list throws and ends in the catch block.
                        if (result.getState().equals("1")) {
                            isRefresh = true;
                            tsTv.setText("删除成功");
                            tsTv.setVisibility(View.VISIBLE);
                            dataTv.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            // The tyre number shown is the field text, which for a scan is the
                            // decoded result set in onAnalyzeSuccess.
                            dataTv.setText("单号：" + result.getResult().get(0).getNumber() + "\n客户：" + result.getResult().get(0).getClientName() + "\n商品：" + result.getResult().get(0).getGoodsName() + "\n胎号：" + tireEt.getText().toString());
                        } else if (result.getState().equals("2")) {
                            // State "2" means several records match. The list is refilled from the
                            // reply, left empty if no rows came back, and shown so the user can
                            // tap the row to delete.
                            retailStoreList.clear();
                            if (result.getResult() != null && result.getResult().size() != 0) {
                                retailStoreList.addAll(result.getResult());
                            }
                            listAdapter.notifyDataSetChanged();
                            mRecyclerView.setVisibility(View.VISIBLE);
                            dataTv.setVisibility(View.GONE);
                            tsTv.setVisibility(View.GONE);
                        } else {
                            dataTv.setVisibility(View.GONE);
                            tsTv.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            mVibrator.vibrate(new long[]{1, 1000}, -1);
                            // Any other state shows the server message, or the default text when
                            // that message is empty, both in tsTv and as a toast.
                            tsTv.setText(TextUtils.isEmpty(result.getMessage()) ? "此胎号不存在" : result.getMessage());
                            ToastUtil.showShortToast(TextUtils.isEmpty(result.getMessage()) ? "此胎号不存在" : result.getMessage());
                        }
                        // Every branch restarts the scanner, so the next tyre can be scanned three
                        // seconds after the reply.
                        delayScan();
                        break;
                    case DELETE_TYRE:
                        BaseBean result1 = ParseUtils.parseJson(response, BaseBean.class);
                        // BaseBean's state is compared as a number, unlike the string state of the
                        // scan reply.
                        if (result1.getState() == 1) {
                            tsTv.setText("删除成功");
                            isRefresh = true;
                            tsTv.setVisibility(View.VISIBLE);
                            dataTv.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            // seleceRow is the row the user confirmed, so a list replaced since
                            // then does not change the number, client and goods shown.
                            dataTv.setText("单号：" + seleceRow.getNumber() + "\n客户：" + seleceRow.getClientName() + "\n商品：" + seleceRow.getGoodsName() + "\n胎号：" + tireEt.getText().toString());
                        } else {
                            dataTv.setVisibility(View.GONE);
                            tsTv.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            mVibrator.vibrate(new long[]{1, 1000}, -1);
                            tsTv.setText(TextUtils.isEmpty(result1.getMessage()) ? "此胎号不存在" : result1.getMessage());
                            ToastUtil.showShortToast(TextUtils.isEmpty(result1.getMessage()) ? "此胎号不存在" : result1.getMessage());
                        }
                        delayScan();
                        break;
                }
            } catch (Exception err) {
                // Any exception while parsing or updating the views, such as a reply that is not
                // the expected JSON, leads here. A login-timeout dialog is shown only while
                // alertDialog is null, and its OK button finishes every activity.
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
        public void onResponseFailure(String msg, String request) {

            if (isFinishing()) return;
            // A network failure vibrates and restarts the scanner just as a failed decode does.
            // Connection messages are then mapped to specific prompts, and any other message is
            // shown as it is.
            mVibrator.vibrate(new long[]{1, 1000}, -1);
            delayScan();
            deletePending = false;
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            if (msg.contains("timed out") || msg.contains("TimeoutException")) {
                ZCUtils.showMsg(SaleOutTyreDeleteActivity.this, "连接超时，请稍候重试！");
            } else if (msg.contains("refused")) {
                ZCUtils.showMsg(SaleOutTyreDeleteActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SaleOutTyreDeleteActivity.this, msg);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The hardware back key sets result 2 only after a delete and otherwise leaves the result
        // alone, while the on-screen back button sets 1 in that case.
        if (isRefresh) {
            SaleOutTyreDeleteActivity.this.setResult(2);
        }
        finish();
    }


    @OnClick({R.id.ib_back, R.id.cleanIv, R.id.img_scan, R.id.deleteTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                if (isRefresh) {
                    SaleOutTyreDeleteActivity.this.setResult(2);
                } else {
                    SaleOutTyreDeleteActivity.this.setResult(1);
                }
                finish();
                break;
            case R.id.cleanIv:
                tireEt.setText("");
                cleanIv.setVisibility(View.GONE);
                break;
            case R.id.img_scan:
                // Opens the full-screen scanner with request code 110; onActivityResult only
                // passes the result on to the superclass.
                startActivityForResult(new Intent(SaleOutTyreDeleteActivity.this, CaptureActivity.class), 110);
                break;
            case R.id.deleteTv:
                // An empty field vibrates and warns instead of sending a request.
                if (TextUtils.isEmpty(tireEt.getText().toString())) {
                    ZCUtils.showMsg(this, "胎号不能为空！");
                    mVibrator.vibrate(new long[]{1, 1000}, -1);
                } else {
                    Dialog.show(this, null, "确定删除?", true, new Dialog.onOk() {
                        @Override
                        public void ok() {
                            // The field is read when OK is tapped, not when the dialog opens.
                            scanOutStoreTyreNumDelete(tireEt.getText().toString());
                        }
                    });

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 3 秒后重启扫描界面，继续识别
     */
    public void delayScan() {

        // The Handler posts to the calling thread's looper. The isFinishing check skips the
        // restart if the screen has closed during the three seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                // Pausing and then resuming the fragment is how decoding is restarted here.
                captureFragment.onPause();
                captureFragment.onResume();
            }
        }, 3000);
    }

    private void vibrate() {
        // The previous player is released and a new one created on each decode, so every beep
        // plays from the start.
        mMediaPlayer.release();
        mMediaPlayer = MediaPlayer.create(this, R.raw.scan_di);
        mMediaPlayer.start();
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player from onCreate or from the last vibrate() call, and destroys the
        // scanner fragment.
        mMediaPlayer.release();
        captureFragment.onDestroy();
    }
}
