/*
 * Shows one client statement PDF and lets the user confirm it with a handwritten signature or
 * reject it with a written reason. onCreate reads the ids from the intent, builds the signature
 * popup and asks the server for the statement. One shared response listener handles every reply
 * and branches on condition, which each request method sets just before it sends. A successful
 * query downloads the file to a fixed name, and the download listener opens it in pdfView.
 * Confirming or rejecting posts to the affirm method with affirmSign set to 1 or 3; on success
 * that value becomes the result code and the activity finishes.
 */
package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.BaseUrlBean;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.SignatureView;
import com.solrinix.zhichengsoft.R;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pdf文档 对账单
 */
public class PdfActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Read from the launching intent and sent with both the query request and the affirm request.
     */
    private String clientDuiZhangCycleDetailId;
    private String comId;
    private String clientId;
    /**
     * The value put in condition before the query, so the response listener takes the PDF branch.
     */
    private final int GETPDF = 1;// 查询
    private String mDepId;
    /**
     * When true, the bottom bar is hidden, so the statement can only be viewed and not confirmed
     * or rejected.
     */
    private boolean look;//是否仅查看
    /**
     * Directory prefix set when a query reply carries a url; "duizhangdan.pdf" is appended to it
     * for the download, the viewer and the delete in onDestroy.
     */
    private String filePath;
    private SignatureView signature;
    private PopupWindow popupWindowDate;
    /**
     * The value put in condition before a confirm or reject request.
     */
    private final int AFFIRMBILL = 2;//确认 或者 不确认

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        ButterKnife.bind(this);
        // The listener is registered before getPdfFile sends its request, so that reply is
        // handled.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        Intent intent = getIntent();
        clientDuiZhangCycleDetailId = intent.getStringExtra("clientDuiZhangCycleDetailId");
        comId = intent.getStringExtra("comId");
        clientId = intent.getStringExtra("clientId");
        mDepId = intent.getStringExtra("comDepartmentId");
        look = intent.getBooleanExtra("look", false);
        initPopDate();
        if (look) {
            ll_bottom.setVisibility(View.GONE);
        }
        getPdfFile();

        netUtil.setNetDownLoadFileFinishListener(new NetUtil.setNetDownLoadFileFinishListener() {
            @Override
            public void onDownLoadSuccess(String importUrl, String filePath) {
                Log.e("hel", "onDownLoadSuccess: " + importUrl + "," + filePath);
                // Builds the path from the activity's filePath field rather than the callback
                // argument; it is the same path passed to netToDownLoadFile.
                File file = new File(PdfActivity.this.filePath + "duizhangdan.pdf");
                if (file.exists()) {
                    pdfView.fromFile(file)
                            .enableAnnotationRendering(true)
                            .onLoad(new OnLoadCompleteListener() {
                                @Override
                                public void loadComplete(int nbPages) {
                                    // Closes the progress dialog that was reopened before the
                                    // download began.
                                    myProgressDialog.dismiss();
                                }
                            })
                            .onError(new OnErrorListener() {
                                @Override
                                public void onError(Throwable t) {
                                    ZCUtils.showMsg(PdfActivity.this, "打开文件失败");
                                    myProgressDialog.dismiss();
                                }
                            })
                            .load();
                } else myProgressDialog.dismiss();
            }

            @Override
            public void onDownLoadFailure(String url, String msg) {
                myProgressDialog.dismiss();
                ZCUtils.showMsg(PdfActivity.this, "打开文件失败");
            }

            @Override
            public void onDownLoadStart() {

            }

            @Override
            public void onDownLoadLoading(long total, long current, boolean isDownloading) {

            }
        });
    }

    @Override
    @OnClick({R.id.ib_back, R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_cancel:
                showAlertDialogInput();
                break;
            case R.id.tv_ok:
                // Dims the window while the signature popup is open; the popup's dismiss listener
                // sets it back to 1.
                setBackgroundAlpha(0.5f);
                // ib_back only supplies the window to attach to; the popup sits at the bottom of
                // the screen.
                popupWindowDate.showAtLocation(ib_back, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * 查询对账单
     */
    private void getPdfFile() {
        // Set before sending so the shared listener reads this reply as the PDF query.
        condition = GETPDF;
        RequestParams params = new RequestParams();
        params.addBodyParameter("clientDuiZhangCycleDetailId", clientDuiZhangCycleDetailId);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("comDepartmentId", mDepId);
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string when the shop id is null.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        String url = base_url + "/ClientDuiZhangDanAffirmAction.do?method=view2Affirm";
        myProgressDialog.show();
        netUtil.getNetGetRequest(url, params);
    }


    /**
     * 0 until the user acts, then 1 after a signed confirm or 3 after a rejection with a reason;
     * it is sent as affirmSign and reused as the result code.
     */
    private int affirmSign;

    /**
     * 确认 或者 不确认 对账单
     *
     * @param remark 不确认原因
     * @param signPath 签名图片数据
     */
    private void affirmOrNoBill(String remark, String signPath) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("clientDuiZhangCycleDetailId", clientDuiZhangCycleDetailId);
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("comDepartmentId", mDepId);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // Rejection passes an empty signPath, so the imgData parameter is left out of that
        // request.
        if (!TextUtils.isEmpty(signPath)) params.addBodyParameter("imgData", signPath);
        // Confirmation passes an empty remark; only a rejection carries text here.
        params.addBodyParameter("noAffirmremark", remark);
        params.addBodyParameter("affirmSign", affirmSign + "");
        myProgressDialog.show();
        condition = AFFIRMBILL;
        String url = base_url + "/ClientDuiZhangDanAffirmAction.do?method=affirm";
        netUtil.getNetGetRequest(url, params);
    }


    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String successResult, String msg) {
            // Replies that arrive while the activity is closing are ignored.
            if (isFinishing()) return;
            try {
                BaseUrlBean parseJson;
                switch (condition) {
                    case GETPDF:
                        myProgressDialog.dismiss();
                        JSONObject object = new JSONObject(successResult);
                        // The reply state must be the string "1". In every other case a message is
                        // shown and the bottom bar is hidden, so a statement that did not load
                        // cannot be confirmed.
                        if (object.has("state") && object.getString("state").equals("1")) {
                            String url = object.getString("url");
                            if (!TextUtils.isEmpty(url)) {
                                filePath = Mutils.getZCPath(PdfActivity.this, "");
                                File file = new File(filePath + "duizhangdan.pdf");
                                // Deleting any old copy means the exists check in the download
                                // listener only passes for a newly written file.
                                if (file.exists()) file.delete();
                                myProgressDialog.show();
                                // Absolute urls are used as they are; a relative one such as
                                // "/files/a.pdf" becomes base_url + "/files/a.pdf". https urls
                                // also match this prefix.
                                if (url.startsWith("http")) {
                                    netUtil.netToDownLoadFile(url, filePath + "duizhangdan.pdf");
                                } else {
                                    netUtil.netToDownLoadFile(base_url + url, filePath + "duizhangdan.pdf");
                                }
                            } else {
                                ToastUtil.showShortToast("请求失败");
                                ll_bottom.setVisibility(View.GONE);
                            }
                        } else {
                            if (object.has("message")) {
                                ToastUtil.showShortToast(object.getString("message"));
                                ll_bottom.setVisibility(View.GONE);
                            } else {
                                ToastUtil.showShortToast("请求失败");
                                ll_bottom.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case AFFIRMBILL:
                        myProgressDialog.dismiss();
                        parseJson = ParseUtils.parseJson(successResult, BaseUrlBean.class);
                        // On success, the caller receives 1 for a confirmed statement or 3 for a
                        // rejected one.
                        if (parseJson.getState() == 1) {
                            ZCUtils.showMsg(PdfActivity.this, "操作成功");
                            setResult(affirmSign);
                            finish();
                        } else {
                            ZCUtils.showMsg(PdfActivity.this, parseJson.getMessage());
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(final String msg, String bundledata) {
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            // The failure is classified by its message text: timeout wording, connection refused,
            // or any other text, which is shown as it is.
            if (msg.contains("timed out") || msg.contains("TimeoutException")) {
                ZCUtils.showMsg(PdfActivity.this, "连接超时，请稍候重试！");
            } else if (msg.contains("refused")) {
                ZCUtils.showMsg(PdfActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(PdfActivity.this, msg);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the downloaded statement when the screen closes.
        File file = new File(filePath + "duizhangdan.pdf");
        if (file.exists()) file.delete();
    }

    /**
     * Called once from onCreate; the popup is then reused each time the bottom OK is tapped.
     */
    private void initPopDate() {
        View popupView = getLayoutInflater().inflate(R.layout.popup_data_sign, null);
        // The content view must be focusable in touch mode to receive the back key handled below.
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);

        popupWindowDate = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowDate.setFocusable(true);
        popupWindowDate.setOutsideTouchable(true);
        popupWindowDate.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        popupWindowDate.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindowDate.dismiss();
                    return true;
                }
                return false;
            }
        });
        signature = (SignatureView) popupView.findViewById(R.id.signature);
        TextView tv_clear = (TextView) popupView.findViewById(R.id.tv_clear);
        // A local that hides the tv_ok field; it is the popup's own button, not the one in the
        // bottom bar.
        TextView tv_ok = (TextView) popupView.findViewById(R.id.tv_ok);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signature.clear();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSigstatus is false until something has been drawn, so an empty pad cannot be
                // submitted.
                if (!signature.getSigstatus()) {
                    ZCUtils.showMsg(PdfActivity.this, "请先签名");
                    return;
                }
                String zcPath = Mutils.getZCPath(PdfActivity.this, "");
                String savePath = zcPath + "sign.png";
                File file = new File(zcPath);
                // mkdir creates only the last directory level; the signature image goes in the
                // same directory as the PDF.
                if (!file.exists()) file.mkdir();
                try {
                    if (signature.save(savePath)) {
                        Log.e("hel", "保存成功: ");
                        // The saved image is reloaded as a smaller bitmap and encoded as a string
                        // for imgData. The bitmap is recycled as soon as it has been encoded.
                        Bitmap smallBitmap = ImageUtils.getSmallBitmap(PdfActivity.this, savePath);
                        if (smallBitmap != null) {
                            String imgString = ImageUtils.getImgString(smallBitmap);
                            smallBitmap.recycle();
                            popupWindowDate.dismiss();
                            // Must be set before affirmOrNoBill, which reads the field when it
                            // builds the request.
                            affirmSign = 1;
                            affirmOrNoBill("", imgString);
                        } else {
                            ZCUtils.showMsg(PdfActivity.this, "获取图片失败");
                        }
                    }
                } catch (IOException e) {
                    // A failed save is only logged; the popup stays open so the user can try
                    // again.
                    e.printStackTrace();
                }
            }
        });
        // 设置弹窗出现和消失动画(底部弹出并有透明效果，按返回键或点击空白处自动消失)
        popupWindowDate.setAnimationStyle(R.style.popup_bottom_anim);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    protected void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
        // The dim flag is added on every call, including the restore to 1, so it is never removed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @SuppressLint("NewApi")
    public void showAlertDialogInput() {
        View view = View.inflate(this, R.layout.view_alertdialog_input, null);
        final EditText tv_alert_msg = (EditText) view.findViewById(R.id.tv_alert_msg);
        Button btn_alert_ok = (Button) view.findViewById(R.id.btn_alert_ok);
        Button btn_alert_no = (Button) view.findViewById(R.id.btn_alert_no);

        // A local dialog, separate from the alertDialog checked in the response listener's error
        // path.
        final MyDialog alertDialog = new MyDialog(PdfActivity.this,
                0, 0, view, R.style.dialog);
        alertDialog.show();
        alertDialog.setCancelable(true);

        btn_alert_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String reason = tv_alert_msg.getText().toString();
                // An empty reason only shows a prompt and leaves the dialog open.
                if (TextUtils.isEmpty(reason)) ZCUtils.showMsg(PdfActivity.this, "请输入原因");
                else {
                    // 3 marks a rejection. The dialog is dismissed only after the request has been
                    // sent.
                    affirmSign = 3;
                    affirmOrNoBill(reason, "");
                    alertDialog.dismiss();
                }
            }
        });
        btn_alert_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
