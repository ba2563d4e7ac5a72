/*
 * Shows one received announcement and lets the user download or open its attachments. onCreate
 * reads the announcement id and date from the Intent and sends one GET request.
 * MyOnResponseListener fills the header, the HTML body and the attachment list from the parsed
 * reply. Each FileBean's downloadState (0 not downloaded, 1 in progress, 2 done) decides whether a
 * click opens the local copy, starts a download, or is refused. Downloads run on a single-thread
 * executor and report back through downHandler, which updates the row at clickPosition. onResume
 * and a post after binding mark visible rows by whether the file already exists on disk.
 */
package com.solrinix.app.more;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.FileBean;
import com.solrinix.app.bean.PoliceResult;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.FileDownLoader;
import com.solrinix.app.utils.FileUtil;
import com.solrinix.app.utils.GetFileSizeUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyListview;
import com.solrinix.app.view.RoundProgressBar;
import com.solrinix.zhichengsoft.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 已收到公告
 */
public class CheckReceivePoliceActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    @ViewInject(R.id.rl_download)
    private RelativeLayout rlDownLoad;
    @ViewInject(R.id.wb_message_content)
    private WebView wbContent;
    @ViewInject(R.id.tv_check_police_date)
    private TextView tvDate;
    @ViewInject(R.id.tv_check_police_sender)
    private TextView tvSender;
    @ViewInject(R.id.tv_check_police_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_check_police_type)
    private TextView tvType;
    /**
     * Rows are located with getChildAt(position - firstVisiblePosition), so only rows currently on
     * screen can be updated; off-screen rows are skipped everywhere.
     */
    @ViewInject(R.id.lv_download)
    private MyListview lvDownLoad;
    // 收到的附件列表
    private List<FileBean> files = null;
    // 附件id
    private String fileid;

    /**
     * pb is the row bar updated by downHandler; clickpb is the bar captured in download() and fed
     * by onProgress.
     */
    private RoundProgressBar pb;
    private RoundProgressBar clickpb;
    private DownLoadAdapter adapter;

    private TextView tv;
    /**
     * Held only so onDestroy can drop it; NetUtil keeps its own reference through
     * setmOnResponseNetFinishListener.
     */
    MyOnResponseListener myOnResponseListener = null;
    private int positionInListView;
    /**
     * Adapter position of the last clicked row; downHandler uses it to find the row to update, so
     * a later click retargets the handler.
     */
    private int clickPosition;

    /**
     * Storage root from Mutils.getZCPath(this, ""); download() and the click handler append
     * "/zcdownloadFile" to it.
     */
    private String appPath;
    private String rPoliceId;
    /**
     * The date shown comes from the launching Intent, not from the server reply.
     */
    public String rPDate;
    // 判断是否正在下载
    private boolean isRunable = false;
    // 单线程的线程池
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Handles download events: what 0 starts, 1 finishes, 2 fails. It changes the row and
     * isRunable only while the clicked row is visible, so an event for an off-screen row leaves
     * isRunable as it was.
     */
    @SuppressLint("HandlerLeak")
    private Handler downHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            if (clickPosition >= lvDownLoad.getFirstVisiblePosition()
                    && clickPosition <= lvDownLoad.getLastVisiblePosition()) {
                // Example: first visible position 3 and clickPosition 5 give child index 2.
                positionInListView = clickPosition
                        - lvDownLoad.getFirstVisiblePosition();
                pb = (RoundProgressBar) lvDownLoad.getChildAt(positionInListView)
                        .findViewById(R.id.pb_download);

                tv = (TextView) lvDownLoad.getChildAt(positionInListView)
                        .findViewById(R.id.tv_download_state);

                switch (msg.what) {
                    case 0:
                        isRunable = true;
                        pb.setVisibility(View.VISIBLE);
                        tv.setText("正在下载");
                        break;
                    case 1:
                        isRunable = false;
                        pb.setVisibility(View.INVISIBLE);
                        tv.setText("查看文件");
                        break;
                    case 2:
                        isRunable = false;
                        pb.setVisibility(View.INVISIBLE);
                        tv.setText("点击重试");
                        break;
                    default:
                        break;
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_check_receive_police);
        ViewUtils.inject(this);
        initView();
        // Sets result code 1 before any data loads, so the caller gets it however this screen
        // closes.
        setResult(1);
        // Must follow initView, which reads rPoliceId; without an id no request is sent and the
        // screen stays empty.
        getData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("查看公告");

        lvDownLoad.setOnItemClickListener(this);                // listview item的点击事件
        Intent intent = getIntent();
        rPoliceId = intent.getStringExtra("id");
        rPDate = intent.getStringExtra("date");

    }

    /**
     * 网络请求数据 初始化数据
     */

    private void getData() {

        String url = base_url + "/CallBoardAction.do?method=searchOneRecord4ReceiveApp";
        RequestParams rp = new RequestParams();

        if (rPoliceId != null && !TextUtils.isEmpty(rPoliceId)) {
            rp.addBodyParameter("id", rPoliceId);
            rp.addBodyParameter("tokenId", tokenId);
            rp.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            netUtil.getNetGetRequest(url, rp);                // 发送请求
            myOnResponseListener = new MyOnResponseListener();    // 返回的结果回调函数
            myProgressDialog.show();
            netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        }

    }


    /**
     * 请求数据结果回调函数
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String str) {

            // The reply can arrive after the user leaves; touching views or dialogs of a finishing
            // activity is skipped.
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            PoliceResult.PoliceResultEntity policeResultEntity = null;

            try {
                policeResultEntity = ParseUtils.parseJson(result, PoliceResult.PoliceResultEntity.class);

                // State 0 shows the raw reply text, 1 is success, and any other value shows the
                // server's message.
                if (policeResultEntity.getState() == 0) {
                    ZCUtils.showMsg(CheckReceivePoliceActivity.this, result);
                } else if (policeResultEntity.getState() == 1) {
                    tvTitle.setText(policeResultEntity.getTitle());
                    tvType.setText("[" + policeResultEntity.getCallBoardTypeName() + "]");
                    tvDate.setText(rPDate);
                    tvSender.setText(policeResultEntity.getSender());
                    wbContent.loadDataWithBaseURL(base_url,
                            policeResultEntity.getContent(), "text/html", "utf-8", null);
                    // files is set only on success; onResume and onItemClick both read it.
                    files = policeResultEntity.getCallBoardFileInfo();

                    if (files != null && files.size() > 0) {
                        adapter = new DownLoadAdapter(CheckReceivePoliceActivity.this, files);
                        rlDownLoad.setVisibility(View.VISIBLE);
                        lvDownLoad.setAdapter(adapter);
                        // Posted so the rows exist before getChildAt is called; right after
                        // setAdapter the list has not laid out its children.
                        lvDownLoad.post(new Runnable() {

                            @Override
                            public void run() {
                                for (int i = 0; i < files.size(); i++) {
                                    if (i < lvDownLoad.getFirstVisiblePosition()
                                            || i > lvDownLoad.getLastVisiblePosition()) {
                                        continue;
                                    }
                                    int positionInListview = i
                                            - lvDownLoad.getFirstVisiblePosition();

                                    RoundProgressBar pb = (RoundProgressBar) lvDownLoad
                                            .getChildAt(positionInListview)
                                            .findViewById(R.id.pb_download);

                                    TextView tv = (TextView) lvDownLoad.getChildAt(positionInListview)
                                            .findViewById(R.id.tv_download_state);

                                    // Existence here is checked under the external storage root
                                    // plus "/zcdownloadFile/", while onResume and downloads build
                                    // the folder with Mutils.getZCPath.
                                    if (GetFileSizeUtil.fileIsExists(Environment
                                            .getExternalStorageDirectory().getPath() + "/zcdownloadFile/"
                                            + files.get(i).getFileName())) {
                                        pb.setVisibility(View.INVISIBLE);
                                        tv.setText("查看文件");
                                    } else {
                                        pb.setVisibility(View.INVISIBLE);
                                        tv.setText("点击下载");
                                    }

                                }

                            }
                        });
                    }
                } else {
                    ZCUtils.showMsg(CheckReceivePoliceActivity.this,
                            policeResultEntity.getMessage());
                }

            } catch (Exception e) {
                // Any exception, including a reply that does not parse, is shown as a login
                // timeout; the null check keeps a second failure from opening another dialog, and
                // OK closes every activity.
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
        public void onResponseFailure(String err, String str) {
            if (isFinishing())
                return;
            // 失败时提示错误信息
            myProgressDialog.dismiss();
            // Matches on the error text: timeouts and refused connections get fixed messages,
            // anything else is shown as is.
            if (err.contains("timed out") || err.contains("TimeoutException")) {
                ZCUtils.showMsg(CheckReceivePoliceActivity.this, "连接超时，请稍候重试！");
            } else if (err.contains("refused")) {
                ZCUtils.showMsg(CheckReceivePoliceActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(CheckReceivePoliceActivity.this, err);
            }

        }
    }


    @Override
    protected void onDestroy() {
        // Only clears this field; the reference passed to netUtil is not touched here.
        myOnResponseListener = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:        // 返回按钮
                finish();
                break;
            case R.id.btn_alert_no:            // alertDialog的取消按钮
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:            // alertDialog 的确认按钮
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {        // 回到此页面时刷新可见条目的下载状态
        super.onResume();
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                if ((i < lvDownLoad.getFirstVisiblePosition())
                        || (i > lvDownLoad.getLastVisiblePosition())) {
                    continue;
                }
                int positionInListview = i
                        - lvDownLoad.getFirstVisiblePosition();

                RoundProgressBar pb = (RoundProgressBar) lvDownLoad
                        .getChildAt(positionInListview)
                        .findViewById(R.id.pb_download);

                TextView tv = (TextView) lvDownLoad.getChildAt(positionInListview)
                        .findViewById(R.id.tv_download_state);

                // A file found on disk marks the row "查看文件", otherwise "点击下载"; the progress bar is
                // hidden either way.
                if (GetFileSizeUtil.fileIsExists(Mutils.getZCPath(this, "zcdownloadFile")
                        + files.get(i).getFileName())) {
                    pb.setVisibility(View.INVISIBLE);
                    tv.setText("查看文件");
                } else {
                    pb.setVisibility(View.INVISIBLE);
                    tv.setText("点击下载");
                }

            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Ignores rapid repeat taps as judged by ZCUtils.isFastClick.
        if (ZCUtils.isFastClick()) {
            return;
        }
        // isRunable is set by downHandler when a download starts and cleared when it ends, so
        // while it is true every click is refused.
        if (isRunable) {
            ZCUtils.showMsg(CheckReceivePoliceActivity.this, "下载任务进行中，请稍候");
        } else {
            clickPosition = position;
            // 附件id
            fileid = files.get(position).getFileId();
            // 获得手机存储根目录
            appPath = Mutils.getZCPath(this, "");
            // State 1 means a download for this file is already queued or running, so only states
            // 0 and 2 go on.
            if (files.get(clickPosition).getDownloadState() == 0
                    || files.get(clickPosition).getDownloadState() == 2) {
                String path = appPath
                        + "/zcdownloadFile/"
                        + files.get(clickPosition).getFileName();
                // Rejects file names from the server that would resolve outside the download
                // folder before any path is opened or written.
                if (!isInFolder(appPath + "/zcdownloadFile",
                        files.get(clickPosition).getFileName())) {
                    ZCUtils.showMsg(CheckReceivePoliceActivity.this, "文件名无效");
                    return;
                }
                // 判断文件是否存在
                if (GetFileSizeUtil.fileIsExists(path)) {
                    File file = new File(path);
                    // 打开文件
                    FileUtil.openFile(file, CheckReceivePoliceActivity.this);
                } else {
                    download(clickPosition);
                }
            } else {
                ZCUtils.showMsg(CheckReceivePoliceActivity.this, "正在下载 ,请稍候");
            }

        }

    }

    /**
     * 判断文件名对应的路径是否位于指定目录之内
     */
    private boolean isInFolder(String folder, String fileName) {
        // Compares canonical paths, so "..", "." and symbolic links are resolved first. Example:
        // folder "/d/zcdownloadFile" and name "../x" give "/d/x", which does not start with
        // "/d/zcdownloadFile/", so the result is false. The trailing separator stops a sibling
        // such as "/d/zcdownloadFileX" from passing. A null name becomes "null", and an
        // IOException counts as outside.
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(folder, String.valueOf(fileName)).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 下载文件
     */
    private void download(final int positionInList) {

        // A row that is not on screen gets no download at all; the method returns without changing
        // state.
        if (positionInList < lvDownLoad.getFirstVisiblePosition()
                || positionInList > lvDownLoad.getLastVisiblePosition()) {
            return;
        }
        final int positionInListview = positionInList
                - lvDownLoad.getFirstVisiblePosition();
        clickpb = (RoundProgressBar) lvDownLoad.getChildAt(positionInListview)
                .findViewById(R.id.pb_download);

        final TextView tv = (TextView) lvDownLoad.getChildAt(positionInListview)
                .findViewById(R.id.tv_download_state);

        clickpb.setVisibility(View.VISIBLE);
        tv.setText("正在下载");

        // Marks the file in progress at once, so a second click is refused before the task even
        // starts.
        files.get(positionInList).setDownloadState(1);


        // The single-thread executor runs downloads one at a time in submission order; a queued
        // task runs only after the previous one ends.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // fileid and appPath are read from the fields when the task runs, not when it is
                // submitted.
                FileDownLoader.downLoadFromUrl(
                        base_url
                                + "/FileAction.do?method=download&tokenId="
                                + tokenId + "&id=" + fileid,
                        files.get(positionInList).getFileName(),
                        appPath + "/zcdownloadFile",
                        new FileDownLoader.FileDownLoadListener() {

                            @Override
                            public void onStart() {
                                Message toMessage = new Message();
                                toMessage.what = 0;
                                downHandler.sendMessage(toMessage);
                            }

                            @Override
                            public void onProgress(long file_size, double progress) {
                                // Scales progress by 100 and truncates, e.g. 0.425 becomes 42;
                                // this writes clickpb directly rather than going through
                                // downHandler.
                                clickpb.setProgress((int) (progress * 100));
                            }

                            @Override
                            public void onFinish(FileOutputStream fos) { // 利用handler更新ui
                                // State 2 lets a later click open the file, and message 1 switches
                                // the row to "查看文件".
                                files.get(positionInList)
                                        .setDownloadState(2);
                                Message toMessage = new Message();
                                toMessage.what = 1;
                                downHandler.sendMessage(toMessage);
                            }

                            @Override
                            public void onErr() {
                                // Resetting to 0 lets the user retry with a new click, and message
                                // 2 shows "点击重试".
                                files.get(positionInList)
                                        .setDownloadState(0);
                                Message toMessage = new Message();
                                toMessage.what = 2;
                                downHandler.sendMessage(toMessage);
                            }
                        });
            }
        });
    }

}
