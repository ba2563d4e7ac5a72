/*
 * Shows the attachment list for a notice record and lets the user add files (at most five, each
 * under the size limit) or delete them by long press. AlertTag picks the mode: in mode 1 the
 * existing files come from the launching intent; in mode 0 they are fetched from the server by
 * randomNum. List and delete replies both arrive in MyOnResponseNetFinishListener, which uses the
 * shared condition field, set just before each request, to tell them apart. Uploads run on a
 * background thread through savePolice and report back via mHandler, which updates the list on the
 * main thread. fileCount is changed together with fileList and drives the five-file cap.
 */
package com.solrinix.app.more;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.FileBean;
import com.solrinix.app.bean.FileListBean;
import com.solrinix.app.bean.PoliceResult;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.FileUploader;
import com.solrinix.app.utils.FileUtil;
import com.solrinix.app.utils.GetFileSizeUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.RoundProgressBar;
import com.solrinix.zhichengsoft.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能：显示本人上传的文件列表，长按删除，点击是可以查看
 */
public class FileListActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    @ViewInject(R.id.lv_filelist)
    private ListView lvFileList;
    @ViewInject(R.id.tv_restart)
    private TextView tvRestart;
    @ViewInject(R.id.tv_right)
    private TextView tvRight;
    @ViewInject(R.id.tv_left)
    private TextView tvLeft;
    @ViewInject(R.id.roundProgressBar)
    private RoundProgressBar mRoundProgressBar;
    @ViewInject(R.id.tv_uploadstateloding)
    private TextView tvUpLoadState;
    @ViewInject(R.id.tv_filenameloding)
    private TextView tvFileNameLoding;
    @ViewInject(R.id.tv_filecount)
    private TextView tvFileCount;
    @ViewInject(R.id.ll_uploading)
    private LinearLayout llUploading;

    private FileAdapter adapter;
    /**
     * SAVE_SUCCESS and SAVE_FILUE are mHandler message codes sent by the upload callback;
     * FINDFILELIST and DELETEFILE are values of condition that tell the network listener which
     * request a reply answers.
     */
    private final int SAVE_SUCCESS = 0x10;
    private final int SAVE_FILUE = 0x11;
    private final int FINDFILELIST = 1;
    private final int DELETEFILE = 2;
    /**
     * Shares the value 1 with FINDFILELIST, but it is only compared in onActivityResult, so the
     * two never meet.
     */
    private final int FILE_SELECT_CODE = 1;

    /**
     * 0 means a new record whose files are grouped by randomNum, 1 means an existing record
     * addressed by id; it chooses both how the list is loaded and which upload endpoint savePolice
     * calls.
     */
    int AlertTag;
    /**
     * The last picked file; savePolice uploads it, and the retry button resends it as long as it
     * stays set.
     */
    FileBean fileBean;
    private PoliceResult.PoliceResultEntity policeResultEntity;

    int fileCount = 0;

    /**
     * Set on long press and read when the delete is confirmed and again when the server's reply
     * arrives, so the request and the row removal use the same position.
     */
    int deletePosition;

    private String id;
    ArrayList<FileBean> fileList = new ArrayList<>();

    /**
     * Sent with the list, delete and mode-0 upload requests to tie the files to one record.
     */
    int randomNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initContentView(R.layout.activity_filelist);
        // Must run before initView, because it fills the @ViewInject fields that initView and
        // initData use.
        ViewUtils.inject(this);
        // initView comes first because it creates the adapter that initData notifies and registers
        // the listener before initData's request can be answered.
        initView();
        initData();

    }

    private void initData() {
        Intent intent = getIntent();
        AlertTag = intent.getIntExtra("AlertTag", 0); //0代表保存，1代表修改
        randomNum = intent.getIntExtra("randomNum", 0);

        if (AlertTag == 1) {    //修改时直接取intent里的数据
            policeResultEntity = intent.getParcelableExtra("result");
            id = intent.getStringExtra("id");
            // A null list returns early, leaving the list empty and the count labels hidden.
            List<FileBean> files = policeResultEntity.getCallBoardFileInfo();
            if (files == null) return;
            for (int i=0;i<files.size();i++) {
                //修改文件大小显示方式
                long size = Long.parseLong(files.get(i).getFileSize());
                String hfilesize = GetFileSizeUtil.convertFileSize(size);
                files.get(i).setFileSize(hfilesize);

                fileList.add(files.get(i));
                fileCount++;
            }
            adapter.notifyDataSetChanged();
            tvLeft.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            tvFileCount.setText(fileCount+"");
        } else {
            // Set before sending so that onResponseSucceed parses the reply as a file list.
            condition = FINDFILELIST;
            myProgressDialog.show();
            String net = "/CallBoardAction.do?method=listFileNew4App";
            String url = base_url + net;
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("tokenId", tokenId);
            requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            requestParams.addBodyParameter("randomNum", randomNum + "");
            netUtil.getNetGetRequest(url, requestParams);
        }

    }

    private void initView() {
        mRadioGroup.setVisibility(View.GONE);
        mTextViewOperate.setVisibility(View.VISIBLE);
        mTextViewOperate.setText("添加");
        mTextViewTitle.setText("附件");

        mTextViewTitle.setOnClickListener(this);
        mTextViewOperate.setOnClickListener(this);
        tvRestart.setOnClickListener(this);

        // One listener serves both the list request and the delete request; condition tells them
        // apart.
        myOnResponseNetFinishListener=new MyOnResponseNetFinishListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinishListener);

        adapter = new FileAdapter(this, fileList);
        lvFileList.setAdapter(adapter);

        lvFileList.setOnItemClickListener(this);
        lvFileList.setOnItemLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps.
        if (ZCUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // The same OK button serves both dialogs; the message text shows whether it is the
                // session-expired prompt or the delete confirmation.
                if ("登录超时请重新登录".equals(mTextViewMsg.getText().toString())) {    //控制退出登录
                    activityManager.finishAllActivity();
                } else {    //删除附件
                    // judgeNetWork sets isConnected; when offline, nothing is sent and the row
                    // stays.
                    judgeNetWork();
                    if (isConnected) {
                        condition = DELETEFILE;
                        // The server identifies the file by name, which is why onActivityResult
                        // refuses names already in the list.
                        String fileName = fileList.get(deletePosition).getFileName();
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("tokenId", tokenId);
                        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                        requestParams.addBodyParameter("randomNum", randomNum + "");
                        requestParams.addBodyParameter("name", fileName);
                        String url = base_url + "/CallBoardAction.do?method=deleteFileNew4App";
                        netUtil.getNetGetRequest(url, requestParams);
                    }
                }
                break;
            case R.id.tv_baseactivity_operate:
                // The cap counts loaded and uploaded files alike, e.g. three from the server plus
                // two new ones blocks a sixth.
                if (fileCount < 5) {
                    showFileChooser();
                } else {
                    ZCUtils.showMsg(this, "最多上传五个文件");
                }
                break;
            case R.id.tv_restart:
                // Retry resends fileBean on a new thread; savePolice returns at once if nothing
                // was picked.
                judgeNetWork();
                if (isConnected) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            savePolice();
                        }
                    }).start();
                }
                break;
        }
    }


    /**
     * 打开手机的文件管理
     */
    private void showFileChooser() {
        // Any app that can hand back an openable stream of any type may answer; the chooser wraps
        // the request.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(
                    Intent.createChooser(intent, "请选择一个要上传的文件"),
                    FILE_SELECT_CODE);
        } catch (android.content.ActivityNotFoundException ex) {
            ZCUtils.showMsg(this, "请安装文件管理器");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_SELECT_CODE) {
            if (resultCode == RESULT_OK) {
                // 获得文件的uri
                Uri uri = data.getData();
                try {
                    String filePathString = FileUtil.getPath(this, uri);
                    if (!TextUtils.isEmpty(filePathString)) {
                        // 单个文件须小于4M
                        double filesize = GetFileSizeUtil.getFileOrFilesSize(filePathString, 3);
                        // The size is compared with 4, matching the limit in the rejection
                        // message: 3.9 passes, 4.0 is refused.
                        if (filesize < 4) {
                            String fileName = getFileName(filePathString);
                            // getFileName gives null when the path has no '/'.
                            if (fileName == null) return;

                            for (int i = 0; i < fileList.size(); i++) {//文件名不能重复
                                if (fileName.equals(fileList.get(i).getFileName())) {
                                    ZCUtils.showMsg(this, "文件名重复，请重新选择");
                                    return;
                                }
                            }
                            // Kept in a field so a failed upload can be retried with the same
                            // file.
                            fileBean = new FileBean();
                            fileBean.setFilePath(filePathString);
                            fileBean.setFileName(fileName);
                            fileBean.setFileSize(GetFileSizeUtil.getAutoFileOrFilesSize(filePathString));

                            // The progress panel stays up until success hides it; on failure it
                            // remains with the retry button shown.
                            llUploading.setVisibility(View.VISIBLE);
                            String name = getFileName(filePathString);
                            tvFileNameLoding.setText(name);
                            mRoundProgressBar.setVisibility(View.VISIBLE);
                            tvRestart.setVisibility(View.GONE);
                            tvUpLoadState.setText("文件正在上传...");
                            tvUpLoadState.setTextColor(getResources().getColor(R.color.green));

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    savePolice();
                                }
                            }).start();

                        } else {
                            ZCUtils.showMsg(this, "上传的单个文件要小于4M");
                        }
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(this, "文件路径不对");
                }

            }
        }
    }

    /**
     * Mode 0 sends randomNum to the save endpoint, mode 1 sends id to the modify endpoint, and
     * tokenId travels in the query string. A reply with state 1 posts SAVE_SUCCESS carrying
     * fileBean, state 0 posts SAVE_FILUE with the server's message, and any exception while
     * parsing posts SAVE_FILUE with a generic failure text.
     */
    private void savePolice() {
        // Guards the retry path when nothing has been picked yet.
        if (fileBean == null) return;
        File file = new File(fileBean.getFilePath());
        Map<String, String> formMapData = new HashMap<>();
        String url;
        String net;
        if (AlertTag == 0) {
            formMapData.put("randomNum", randomNum + "");
            net = "/CallBoardAction.do?method=saveFileNew4App";
        } else {
            formMapData.put("id", id);
            net = "/CallBoardAction.do?method=saveFileModify4App";
        }
        url = base_url + net + "&tokenId=" + tokenId;
        FileUploader.upload(url, file, formMapData, new FileUploader.FileUploadListener() {
            @Override
            public void onFinish(int responseCode, String response, Map<String, List<String>> headerFields) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("state");
                    Message message = Message.obtain();
                    if (state == 1) {
                        message.what = SAVE_SUCCESS;
                        // The handler adds this very bean to fileList after stamping it with a
                        // time.
                        message.obj = fileBean;

                    } else if (state == 0) {
                        String msg = jsonObject.getString("message");
                        message.what = SAVE_FILUE;
                        message.obj = msg;
                    }
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.obtainMessage(SAVE_FILUE, "文件上传失败").sendToTarget();
                }
            }

            @Override
            public void onProgress(long progress, double fraction) {
                // fraction runs from 0 to 1 and is turned into a percentage, e.g. 0.42 becomes 42.
                mRoundProgressBar.setProgress((int) (fraction * 100));
            }
        });
    }

    /**
     * 通过地址获取文件名
     */
    private String getFileName(String filePathString) {
        String fileName;
        // Returns the text after the last '/', e.g. "/sdcard/docs/a.pdf" gives "a.pdf".
        int star = filePathString.lastIndexOf("/");
        if (star != -1) {
            fileName = filePathString.substring(star + 1, filePathString.length());
            return fileName;
        }
        return null;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed for every message, whatever showed it.
            myProgressDialog.dismiss();
            switch (msg.what) {
                case SAVE_SUCCESS:
                    tvLeft.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.VISIBLE);
                    fileCount++;
                    tvFileCount.setText(fileCount + "");
                    FileBean fileBean = (FileBean) msg.obj;
                    // The time shown for a new upload is the device time when this message is
                    // handled.
                    fileBean.setFileTime(DateUtil.getDateTime(new Date()));
                    fileList.add(fileBean);
                    adapter.notifyDataSetChanged();

                    llUploading.setVisibility(View.GONE);
                    break;
                case SAVE_FILUE:
                    ZCUtils.showMsg(FileListActivity.this, msg.obj.toString());

                    // On failure the progress ring is swapped for the retry button, so tv_restart
                    // can resend fileBean.
                    tvUpLoadState.setText("文件上传失败");
                    tvUpLoadState.setTextColor(getResources().getColor(R.color.pink));
                    mRoundProgressBar.setVisibility(View.GONE);
                    tvRestart.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * 点击文件，在图片页查看
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ZCUtils.isFastClick()) return;
        FileBean fileBean = fileList.get(position);
        // The test comes down to getFileSrc() != null, whatever fileId is. Files with a server
        // path open it with TAG 3, backslashes turned to slashes (e.g. "up\\a.jpg" becomes
        // "up/a.jpg"); the others open their local path with TAG 1.
        if ((fileBean.getFileId() != null && fileBean.getFileSrc() != null)
                || (fileBean.getFileId() == null && fileBean.getFileSrc() != null)) {
                Intent intentPhoto = new Intent(this, PhotoActivity.class);
                intentPhoto.putExtra("TAG", 3);//点击的是服务器图片
                intentPhoto.putExtra("IMAGEPATH", fileBean.getFileSrc().replace("\\", "/"));
                startActivity(intentPhoto);
        } else {      //点击的认为新上传的图片
                Intent intentPhoto = new Intent(this, PhotoActivity.class);
                intentPhoto.putExtra("TAG", 1); //点击的是新上传的图片
                intentPhoto.putExtra("IMAGEPATH", fileBean.getFilePath());
                startActivity(intentPhoto);
        }
    }

    /**
     * 长按文件后显示弹出框，删除当前文件
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only remembers the row; the deletion happens when OK is pressed in onClick.
        deletePosition = position;
        showAlertDialog();
        mTextViewMsg.setText("是否删除当前文件");
        // Returning true consumes the long press, so onItemClick does not also fire.
        return true;
    }

    MyOnResponseNetFinishListener myOnResponseNetFinishListener=null;

    class MyOnResponseNetFinishListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String url) {
            // Replies that arrive after the activity is finishing are ignored.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            try {
                // One field tracks one request kind at a time, so the reply is read as whichever
                // request set condition last.
                switch (condition) {
                    case FINDFILELIST:
                        FileListBean tempFilelistBean = ParseUtils.parseJson(result, FileListBean.class);
                        // Any state other than 1 leaves the list unchanged without a message.
                        if (tempFilelistBean.getState() == 1) {
                            // Server entries are appended to fileList, not swapped in, and each
                            // one raises fileCount.
                            for(int i=0;i<tempFilelistBean.getResult().size();i++){
                                //修改文件大小显示方式
                                long size = Long.parseLong(tempFilelistBean.getResult().get(i).getFileSize());
                                String hfilesize = GetFileSizeUtil.convertFileSize(size);
                                tempFilelistBean.getResult().get(i).setFileSize(hfilesize);

                                fileList.add(tempFilelistBean.getResult().get(i));

                                fileCount++;
                            }
                            adapter.notifyDataSetChanged();
                            tvLeft.setVisibility(View.VISIBLE);
                            tvRight.setVisibility(View.VISIBLE);
                            tvFileCount.setText(fileCount + "");
                        }
                        break;
                    case DELETEFILE:
                        BaseBean baseBean = ParseUtils.parseJson(result, BaseBean.class);
                        if (baseBean.getState() == 1) {
                            // The row is removed only after the server confirms, using the
                            // position saved at long press.
                            fileCount--;
                            fileList.remove(deletePosition);
                            adapter.notifyDataSetChanged();
                            tvFileCount.setText(fileCount + "");
                        } else {
                            ZCUtils.showMsg(FileListActivity.this, baseBean.getMessage());
                        }
                        break;
                }
            } catch (Exception e) {
                // Any parse failure is treated as an expired login. The check keeps a second
                // dialog from being shown while one is up.
                if (alertDialog == null || !alertDialog.isShowing()) {   //保证该弹出框不会叠加弹出
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE); //去掉取消按钮
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String result, String url) {
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            // Failures are only logged; the list and count stay as they were.
            Log.e("UPLOAD", result);
        }
    }
}
