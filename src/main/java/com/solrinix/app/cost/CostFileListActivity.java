/*
 * Shows the attachments of one cost record, named by the "id" extra, and lets the user open,
 * download, add and delete them. Documents go in a vertical list and images in a four-column grid.
 * Every reply from netUtil reaches one listener, which picks its branch from the shared condition
 * field that each request method sets just before sending, so each reply must match the last
 * request sent. Picked images are uploaded one at a time as base64 strings, and each success sends
 * the next one. Other files go through FileUploader on a background thread, which reports back
 * through mHandler. In "look" mode the add button is hidden, delete requests are ignored, and the
 * grid has no add slot.
 */
package com.solrinix.app.cost;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.photo.utils.SelectPicPopupWindow;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.FileUploader;
import com.solrinix.app.utils.FileUtil;
import com.solrinix.app.utils.GlideEngine;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SaveUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.view.bannervideo.BannerPicActivity;
import com.solrinix.zhichengsoft.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CostFileListActivity extends BaseActivity {

    /**
     * Filled by ViewUtils.inject in onCreate, so it stays null until that call has run.
     */
    @ViewInject(R.id.rv_file)
    private RecyclerView rv_file;

    @ViewInject(R.id.rv_pic)
    private RecyclerView rv_pic;

    @ViewInject(R.id.tv_add)
    private TextView tv_add;

    /**
     * Both adapters wrap fileDatas and picDatas themselves, so the screen updates by changing
     * those lists and calling notifyDataSetChanged. Reassigning the lists would cut the adapters
     * off from them.
     */
    private CostFileListAdapter costFileListAdapter;
    private CostPicListAdapter costPicListAdapter;
    /**
     * Record id sent as "id" by getFileList, addFile and addFile2; deleteFile sends a chargeFileId
     * under that key instead.
     */
    private String id;
    /**
     * Only the exact value "look" changes behaviour; null or any other value allows editing.
     */
    private String type; //类型，look 查看
    /**
     * Each request method stores one of the first three codes in condition, and onResponseSucceed
     * switches on them.
     */
    private final int FILE_LIST = 1;  //文件或图片列表
    private final int ADD_FILE = 2;   //添加文件
    private final int DELETE_FILE = 3;  //删除文件
    /**
     * These two are Message.what codes that addFile2's upload callback posts to mHandler.
     */
    private final int SAVE_SUCCESS = 16;  //上传成功
    private final int SAVE_FILUE = 17;    //上传失败
    /**
     * True selects fileDatas and costFileListAdapter; false selects picDatas and
     * costPicListAdapter. deleteFile and the DELETE_FILE branch both read it.
     */
    private boolean isUploadFile;   //对当前对象为文件还是图片进行相应的操作
    /**
     * Holds the entries that fail isImg. picDatas holds the image entries and, outside look mode,
     * one trailing null that acts as the add slot in the grid.
     */
    ArrayList<CostFileListBean.DataBean> fileDatas = new ArrayList<>();
    ArrayList<CostFileListBean.DataBean> picDatas = new ArrayList<>();
    /**
     * Set by the click handlers and read later by deleteFile and the delete reply, so it must
     * still point at the chosen row when the reply arrives.
     */
    int currentPosition;    //点击对象的下标
    MyOnResponseNetFinishListener myOnResponseNetFinishListener = null;
    private SelectPicPopupWindow menuWindow; // 选择图片的弹出框
    /**
     * Queue of local image paths waiting to be uploaded; the head is the one currently being sent.
     */
    private List<String> picPaths = new ArrayList<>();  //上传的图片的本地路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ViewUtils.inject can find the annotated views.
        initContentView(R.layout.activity_cost_filelist);
        //添加水印
        Watermark.getInstance().show(this, Constant.WATERMARK);
        //初始化注解
        ViewUtils.inject(this);

        // initView registers the reply listener before initData calls getFileList, so the first
        // reply has somewhere to go.
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        // Hides the only way to start a file upload; the image add slot is held back later in the
        // FILE_LIST branch.
        if (!TextUtils.isEmpty(type) && type.equals("look")) {
            tv_add.setVisibility(View.GONE);
        }

        //判断设置recyclerview不需要接触滑动冲突，并使它滑动顺畅
        rv_file.setNestedScrollingEnabled(false);
        rv_file.setHasFixedSize(true);
        rv_pic.setNestedScrollingEnabled(false);
        rv_pic.setHasFixedSize(true);

        // The list adapter gets row child clicks (delete and download), and the grid adapter gets
        // whole-item clicks and long clicks.
        costFileListAdapter = new CostFileListAdapter(fileDatas);
        rv_file.setLayoutManager(new LinearLayoutManager(this));
        rv_file.setAdapter(costFileListAdapter);

        costPicListAdapter = new CostPicListAdapter(picDatas);
        rv_pic.setLayoutManager(new GridLayoutManager(this, 4));
        rv_pic.setAdapter(costPicListAdapter);

        costFileListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the fast-click guard, so a rejected double tap still moves
                // currentPosition.
                currentPosition = position;
                if (ZCUtils.isFastClick()) {
                    return;
                }
                if (view.getId() == R.id.tv_delete) {
                    if (!TextUtils.isEmpty(type) && type.equals("look")) {
                        return;
                    }
                    currentPosition = position;
                    isUploadFile = true;
                    // The OK branch of onClick compares the dialog text with this exact string
                    // before calling deleteFile, so both strings must stay the same.
                    showAlertDialog();
                    mTextViewMsg.setText("是否删除当前文件");

                } else if (view.getId() == R.id.tv_download) {
                    isUploadFile = true;
                    // A downloaded entry is opened from disk. Entries added by addFile2 carry
                    // "local" in front of their path; for example "local/sdcard/a.pdf" opens
                    // "/sdcard/a.pdf". Other entries are looked up by file name in the "myfile"
                    // folder.
                    if (fileDatas.get(position).isDownload()) {
                        try {
                            String fileUrl = fileDatas.get(position).getFileUrl();
                            if (fileUrl.contains("local")) {
                                FileUtil.openFile(new File(fileUrl.replace("local", "")), CostFileListActivity.this);
                            } else {
                                FileUtil.openFile(new File(Mutils.getZCPath(CostFileListActivity.this, "myfile") + FileUtils.getFileName(fileUrl)), CostFileListActivity.this);
                            }
                        } catch (Exception e) {
                            ToastUtil.showShortToast("打开文件失败");
                        }

                    } else {

                        // Otherwise the relative fileUrl is joined to base_url and saved under a
                        // name made of the current millisecond count and the URL's extension, such
                        // as "<millis>.pdf".
                        myProgressDialog.show();
                        String url = base_url + fileDatas.get(position).getFileUrl();
                        String path = Mutils.getZCPath(CostFileListActivity.this, "");
                        String fileEx = FileUtil.getFileExtensionFromUrl(url);
                        netUtil.netToDownLoadFile(url, path + System.currentTimeMillis() + "." + fileEx);
                        // The listener is attached after the download call, and both the success
                        // and failure callbacks close the progress dialog.
                        netUtil.setNetDownLoadFileFinishListener(new NetUtil.setNetDownLoadFileFinishListener() {
                            @Override
                            public void onDownLoadStart() {

                            }

                            @Override
                            public void onDownLoadLoading(long currentBytes, long totalBytes, boolean isDownloading) {

                            }

                            @Override
                            public void onDownLoadSuccess(String savePath, String type) {
                                Log.e("hel", "onDownLoadSuccess: " + savePath + "," + type);
                                SaveUtils.saveVideoToAlbum(CostFileListActivity.this, savePath);
                                ZCUtils.showMsg2(CostFileListActivity.this, "已保存到" + savePath);
                                myProgressDialog.dismiss();
                            }

                            @Override
                            public void onDownLoadFailure(String savePath, String type) {
                                ZCUtils.showMsg(CostFileListActivity.this, "下载失败，请重试");
                                myProgressDialog.dismiss();
                            }
                        });
                    }
                }

            }
        });
        costPicListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ZCUtils.isFastClick()) {
                    return;
                }

                currentPosition = position;
                isUploadFile = false;
                CostFileListBean.DataBean data = picDatas.get(position);

                // A null entry is the trailing add slot, so tapping it opens the camera and
                // gallery picker.
                if (data != null) {
                    if (data.getFileId() != null && data.getFileUrl() != null) {
                        if (isImg(data.getFileUrl())) {

                            // The URL list skips nulls; because the add slot is always last, each
                            // real entry's position equals its index here, so the viewer opens on
                            // the tapped image.
                            List<String> imgUrls = new ArrayList<>();
                            for (int j = 0; j < picDatas.size(); j++) {
                                if (picDatas.get(j) != null) {
                                    imgUrls.add(picDatas.get(j).getFileUrl());
                                }
                            }
                            //跳转到查看图片界面
                            Intent picIntent = new Intent(CostFileListActivity.this, BannerPicActivity.class);
                            picIntent.putStringArrayListExtra("imgUrls", (ArrayList<String>) imgUrls);
                            picIntent.putExtra("position", position);
                            startActivity(picIntent);

                        }
                    }
                } else {
                    //添加图片选择
                    showPicturePopupWindow();
                }

            }
        });
        costPicListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true uses up the long press, so no ordinary click follows it, even
                // when nothing is deleted.
                if (!TextUtils.isEmpty(type) && type.equals("look")) {
                    return true;
                }
                // The add slot has no server record, so it can't be deleted.
                if (picDatas.get(position) == null) {
                    return true;
                }
                currentPosition = position;
                isUploadFile = false;
                showAlertDialog();
                mTextViewMsg.setText("是否删除当前文件");
                return true;
            }
        });

        getFileList();
    }

    /**
     * 显示选择图片的弹出框
     */
    public void showPicturePopupWindow() {
        // 实例化SelectPicPopupWindow
        menuWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed first for every button, Cancel included.
                menuWindow.dismiss();
                switch (v.getId()) {
                    case R.id.takePhotoBtn:// 拍照
                        // The camera takes one compressed image. The gallery allows one to ten,
                        // with the in-grid camera turned off. Both return through CHOOSE_REQUEST
                        // into onActivityResult.
                        PictureSelector.create(CostFileListActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .isCompress(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.pickPhotoBtn:// 相册选择图片
                        PictureSelector.create(CostFileListActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .isCompress(true)
                                .imageSpanCount(4)
                                .maxSelectNum(10)
                                .minSelectNum(1)
                                .isCamera(false)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.cancelBtn:// 取消
                        break;
                }

            }
        });
        // 显示窗口
        menuWindow.showAtLocation((View) findViewById(R.id.ll_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * Compares only the lowercase end of the string, with no dot required, so "A.JPG" and "x.svg"
     * both match. A null url throws here; in onResponseSucceed that throw falls into the catch
     * block.
     */
    private boolean isImg(String url) {
        if (url.toLowerCase().endsWith("png")
                || url.toLowerCase().endsWith("jpg")
                || url.toLowerCase().endsWith("bmp")
                || url.toLowerCase().endsWith("dib")
                || url.toLowerCase().endsWith("jpeg")
                || url.toLowerCase().endsWith("jfif")
                || url.toLowerCase().endsWith("jpe")
                || url.toLowerCase().endsWith("tif")
                || url.toLowerCase().endsWith("tiff")
                || url.toLowerCase().endsWith("gif")
                || url.toLowerCase().endsWith("swf")
                || url.toLowerCase().endsWith("svg")) {
            return true;
        }
        return false;
    }

    //获取文件列表
    private void getFileList() {
        // condition must be set before the request is sent, because the reply branch is chosen
        // from it.
        condition = FILE_LIST;
        myProgressDialog.show();
        String url = base_url + "/PhoneChargeAction.do?method=listFile";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(url, params);
    }

    //添加文件
    private void addFile(String base64String) {
        // Sends one image per request as the base64 imageData field; the ADD_FILE branch handles
        // the reply and sends the next image in the queue.
        condition = ADD_FILE;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        params.addBodyParameter("imageData", base64String);
        String url = base_url + "/PhoneChargeAction.do?method=saveFile";
        netUtil.getNetGetRequest(url, params);
    }

    //删除文件
    private void deleteFile() {
        condition = DELETE_FILE;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // The chargeFileId of the chosen row, not the record id, identifies what to delete.
        if (isUploadFile) {
            params.addBodyParameter("id", fileDatas.get(currentPosition).getChargeFileId());
        } else {
            params.addBodyParameter("id", picDatas.get(currentPosition).getChargeFileId());
        }

        String url = base_url + "/PhoneChargeAction.do?method=deleteFile";
        netUtil.getNetGetRequest(url, params);
    }


    private void addFile2(final String filePath) {

        // An empty path returns without posting to mHandler.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File uploadFile = new File(filePath);

        //其他参数
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);

        String actionUrl = base_url + "/PhoneChargeAction.do?method=saveFile";
        // tokenId goes in the query string and the record id goes in the form map. The callback
        // runs on the uploader's thread, so results reach the UI only through mHandler.
        FileUploader.upload(actionUrl + "&tokenId=" + tokenId, uploadFile, map, new FileUploader.FileUploadListener() {
            @Override
            public void onFinish(int code, String response, Map<String, List<String>> heads) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("state");
                    Message msg = Message.obtain();
                    // On state 1 the entry is built with the "local" prefix and marked as
                    // downloaded, so its download button opens the picked file straight away.
                    if (state == 1) {
                        CostFileListBean.DataBean data = new CostFileListBean.DataBean();
                        data.setFileId(jsonObject.getString("fileId"));
                        data.setFileUrl("local" + filePath);
                        data.setFileName(FileUtils.getFileName(filePath));
                        data.setDownload(true);
                        data.setChargeFileId(jsonObject.getString("chargeFileId"));
                        fileDatas.add(data);
                        msg.what = SAVE_SUCCESS;
                    } else if (state == 0) {
                        String message = jsonObject.getString("message");
                        msg.what = SAVE_FILUE;
                        msg.obj = message;
                    }
                    // A state other than 0 or 1 leaves what at 0; mHandler then only closes the
                    // progress dialog.
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that is not JSON, or that lacks a key, is reported with a fixed
                    // failure text.
                    mHandler.obtainMessage(SAVE_FILUE, "上传失败").sendToTarget();
                }

            }

            @Override
            public void onProgress(long currentLength, double percent) {

            }
        });

    }

    private void initView() {
        // Hides the base screen's radio group and sets the title for this screen.
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("附件");
        mTextViewTitle.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        //网络请求回调
        myOnResponseNetFinishListener = new MyOnResponseNetFinishListener();
        // netUtil sends every reply for this screen's requests to this one listener.
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinishListener);
    }

    @Override
    public void onClick(View v) {
        // The fast-click guard covers every button routed here, the dialog buttons included.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // The OK button serves both the timeout dialog and the delete dialog, so the
                // branch is chosen by the message text on show.
                if ("登录超时请重新登录".equals(mTextViewMsg.getText().toString())) {
                    activityManager.finishAllActivity();
                } else if ("是否删除当前文件".equals(mTextViewMsg.getText().toString())) {
                    deleteFile();
                }
                break;
            case R.id.tv_add:
                // Marks the file list as the target before the chooser opens.
                isUploadFile = true;
                showFileChooser();
                break;

            default:
                break;
        }
    }

    /**
     * 调起文件选择框
     */
    private void showFileChooser() {
        // Accepts any MIME type but only openable content; request code 100 is matched in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(intent, "请选择一个要上传的文件"), 100);
        } catch (ActivityNotFoundException ex) {
            ZCUtils.showMsg(CostFileListActivity.this, "请安装文件管理器");
        }
    }

    class MyOnResponseNetFinishListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String data, String tag) {
            // Replies that arrive after the screen has started finishing are dropped before they
            // touch any views.
            if (CostFileListActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                switch (condition) {
                    case FILE_LIST:
                        CostFileListBean costFileListBean = ParseUtils.parseJson(data, CostFileListBean.class);
                        // On success both lists are cleared and rebuilt from the server data, with
                        // each entry sorted by isImg.
                        if (costFileListBean.getState().equals("1")) {
                            List<CostFileListBean.DataBean> datas = costFileListBean.getData();
                            fileDatas.clear();
                            picDatas.clear();
                            for (int i = 0; i < datas.size(); i++) {
                                if (isImg(datas.get(i).getFileUrl())) {
                                    picDatas.add(datas.get(i));
                                } else {
                                    fileDatas.add(datas.get(i));
                                }
                            }
                            if (datas.size() == 0) {
                                ToastUtil.showShortToast("暂无数据");
                            }
                            // The null add slot is appended last, and only outside look mode; the
                            // click handlers and the ADD_FILE insert all expect it to be the last
                            // item.
                            if (TextUtils.isEmpty(type) || !type.equals("look")) {
                                picDatas.add(null);
                            }
                            costFileListAdapter.notifyDataSetChanged();
                            costPicListAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortToast(costFileListBean.getMessage());
                        }
                        break;
                    case ADD_FILE:
                        JSONObject addFileObject = new JSONObject(data);
                        if (addFileObject.getString("state").equals("1")) {
                            CostFileListBean.DataBean dataBean = new CostFileListBean.DataBean();
                            dataBean.setFileId(addFileObject.getString("fileId"));
                            dataBean.setFileUrl("local" + picPaths.get(0));
                            dataBean.setChargeFileId(addFileObject.getString("chargeFileId"));
                            // The new image goes just before the add slot; for example [a, b,
                            // null] has size 3, so it is inserted at index 2, giving [a, b, new,
                            // null].
                            picDatas.add(picDatas.size() - 1, dataBean);

                            // The finished path is removed from the queue. The grid refreshes only
                            // after the last image, and each further upload opens the progress
                            // dialog again.
                            picPaths.remove(0);

                            if (picPaths.size() > 0) {
                                String base64String = ImageUtils.getImgString(ImageUtils.getSmallBitmap(CostFileListActivity.this, picPaths.get(0)));
                                addFile(base64String);
                            } else {
                                myProgressDialog.dismiss();
                                costPicListAdapter.notifyDataSetChanged();
                            }
                        }
                        // The server message is shown for every reply. When state is not "1" the
                        // queue is left as it is and no further upload is sent.
                        ToastUtil.showShortToast(addFileObject.getString("message"));
                        break;
                    case DELETE_FILE:
                        JSONObject deleteFileObject = new JSONObject(data);
                        if (deleteFileObject.getString("state").equals("1")) {
                            // Relies on isUploadFile and currentPosition still holding the values
                            // set when the delete dialog was opened.
                            if (isUploadFile) {
                                fileDatas.remove(currentPosition);
                                costFileListAdapter.notifyDataSetChanged();
                            } else {
                                picDatas.remove(currentPosition);
                                costPicListAdapter.notifyDataSetChanged();
                            }

                        }
                        ToastUtil.showShortToast(deleteFileObject.getString("message"));
                        break;
                }
            } catch (final Exception e) {
                // Any parse or index failure lands here and is shown as a login timeout. The
                // dialog is only built when none is showing.
                if (alertDialog == null || !alertDialog.isShowing()) {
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
        public void onResponseFailure(String error, String tag) {
            // Network failures show the error text and close the progress dialog, but they leave
            // both lists as they were.
            if (CostFileListActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            ToastUtil.showShortToast(error);
            Log.e("UPLOAD", error);
        }
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and can safely
     * notify the list adapter.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Closed for every message, including one whose what is 0.
            myProgressDialog.dismiss();
            switch (msg.what) {
                case SAVE_SUCCESS:
                    myProgressDialog.dismiss();
                    ToastUtil.showShortToast("上传成功");
                    costFileListAdapter.notifyDataSetChanged();
                    break;
                case SAVE_FILUE:
                    myProgressDialog.dismiss();
                    ToastUtil.showShortToast((String) msg.obj);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PictureConfig.CHOOSE_REQUEST is the request code passed to PictureSelector.forResult, and
        // 100 is the code used by showFileChooser.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // Each picked image's path is chosen in this order: compressed path, then real path,
            // then plain path, then an empty string.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                // Any earlier queue is dropped; a new selection replaces it.
                picPaths.clear();
                for (int i = 0; i < selectList.size(); i++) {
                    String compressPath = selectList.get(i).getCompressPath();
                    String realPath = selectList.get(i).getRealPath();
                    String path = selectList.get(i).getPath();
                    String picPath;
                    if (!TextUtils.isEmpty(compressPath)) {
                        picPath = compressPath;
                    } else if (!TextUtils.isEmpty(realPath)) {
                        picPath = realPath;
                    } else if (!TextUtils.isEmpty(path)) {
                        picPath = path;
                    } else {
                        picPath = "";
                    }
                    picPaths.add(picPath);
                }
                // Only the first image is sent here; the ADD_FILE branch sends the rest one by
                // one.
                String base64String = ImageUtils.getImgString(ImageUtils.getSmallBitmap(CostFileListActivity.this, picPaths.get(0)));
                addFile(base64String);
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // Get the URI of the selected file
            final Uri uri = data.getData();
            try {
                // Any exception while turning the URI into a file path falls into the catch block
                // and shows the failure message.
                final String path = UriUtils.uri2File(uri).getPath();
                if (!TextUtils.isEmpty(path)) {
                    myProgressDialog.show();
                    // addFile2 runs on a new thread, and its results reach the screen only as
                    // messages to mHandler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            addFile2(path);
                        }
                    }).start();
                } else {
                    myProgressDialog.dismiss();
                    ZCUtils.showMsg(CostFileListActivity.this, "文件路径不对");
                }
            } catch (Exception e) {
                myProgressDialog.dismiss();
                ZCUtils.showMsg(CostFileListActivity.this, "获取文件失败");
            }
        }
    }

}
