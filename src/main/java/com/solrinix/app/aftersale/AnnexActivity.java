/*
 * Shows up to five attachment images for the record named by the id and storeId extras, and lets
 * the user add or delete them. On start it requests the server's image list and turns each entry
 * into a grid item tagged 3, with a null placeholder first when fewer than five exist. Tapping the
 * placeholder opens a camera-or-gallery menu, and a picked picture is shrunk, Base64-encoded and
 * uploaded. A long press on an image asks whether to delete it. All three requests report to one
 * netUtil listener, which branches on the inherited condition field that each request method sets
 * just before sending.
 */
package com.solrinix.app.aftersale;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.ImageAdapter;
import com.solrinix.app.bean.AnnexBean;
import com.solrinix.app.bean.AnnexSaveBean;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.bean.VisitInfoBean;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.photo.utils.SelectPicPopupWindow;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：AnnexActivity
 * 类的作用：附件
 */
public class AnnexActivity extends BaseActivity {

    //获取图片集合
    private static final int GET_IMG_LIST = 1;
    //删除图片
    private static final int IMG_DELETE = 2;
    //保存图片
    private static final int IMG_SAVE = 3;

    private HeaderGridView mGvPicture;
    private ImageButton mIbBack;
    /**
     * Holds the grid rows. A null row is the add-image placeholder, and the response handler keeps
     * the grid to at most five images.
     */
    private ImageAdapter mAdapter;
    //点击的图片的位置
    private int mClickPositin;
    //选择图片的操作菜单
    private SelectPicPopupWindow menuWindow;
    //图片的路径
    private String filePath;
    //传入的ID
    private String mId, mStoreId;

    /**
     * The order matters: initView finds the grid that initDate binds the adapter to, setListener
     * needs that adapter and registers the response listener, and getData runs last so its
     * response reaches that listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annex);
        // 页面显示水印
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        initDate();
        setListener();
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取到图片
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            // Only a successful result for PictureConfig.CHOOSE_REQUEST is handled. The path comes
            // from the first selected entry, preferring the compressed file, then the real path,
            // then the plain path. If all three are empty, filePath is left unchanged.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    String compressPath = selectList.get(0).getCompressPath();
                    String androidQToPath = selectList.get(0).getRealPath();
                    String path = selectList.get(0).getPath();
                    if (!TextUtils.isEmpty(compressPath)) {
                        filePath = compressPath;
                    } else if (!TextUtils.isEmpty(androidQToPath)) {
                        filePath = androidQToPath;
                    } else if (!TextUtils.isEmpty(path)) {
                        filePath = path;
                    }
                }

            }
            // The save response also reads filePath to show the new item, so filePath must still
            // hold this picture's path when that response arrives.
            if (!TextUtils.isEmpty(filePath)) {
                //获取到图片
                Bitmap mPhotoBitmap = ImageUtils.getSmallBitmap(this, filePath);
                if (mPhotoBitmap != null) {
                    //获取到Base64转码
                    final String imgBase64String = ImageUtils.getImgString(mPhotoBitmap);
                    // The bitmap is recycled only after its Base64 string is built, because
                    // recycling first would leave nothing to encode.
                    mPhotoBitmap.recycle();
                    //保存图片
                    saveImg(imgBase64String);
                } else {
                    ZCUtils.showMsg(this, "获取图片失败");
                }
            } else {
                ZCUtils.showMsg(this, "图片路径为空");
            }
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ib_back);
        mGvPicture = (HeaderGridView) findViewById(R.id.gvPicture);
    }

    private void initDate() {
        // mId is sent as outStoreId and mStoreId as sendGoodsId in the list and save requests.
        // Either is null if its extra was not supplied.
        mId = getIntent().getStringExtra("id");
        mStoreId = getIntent().getStringExtra("storeId");
        mAdapter = new ImageAdapter(this);
        mGvPicture.setAdapter(mAdapter);
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        //条目的点击事件
        mAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null item is the placeholder slot, and tapping it stores the position and
                // opens the photo menu. A real image opens PhotoActivity with its path and tag: 3
                // for server images, 1 for images uploaded on this screen.
                if (mAdapter.getItem(position) != null) {
                    //跳转到图片界面
                    Intent intent = new Intent(AnnexActivity.this, PhotoActivity.class);
                    //参数1，图片地址,参数2，是上传还是显示
                    intent.putExtra("IMAGEPATH", mAdapter.getItem(position).getImg());
                    //传递图片的TYPE值
                    intent.putExtra("TAG", mAdapter.getItem(position).getTag());
                    startActivity(intent);
                } else {
                    //获取点击的位置
                    mClickPositin = position;
                    //弹出对话框，点击照相上传图片
                    showPicturePopupWindow();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Only real images can be deleted. The position is stored for deleteImg and for
                // removing the row once the server confirms. onClick checks the dialog text set
                // here to decide that OK means delete.
                if (mAdapter.getItem(position) != null) {
                    mClickPositin = position;
                    showAlertDialog();
                    mTextViewMsg.setText("是否删除该图片？");
                }
            }
        });
        // The list, delete and save requests from this screen all report to this one listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }


    /**
     * 显示 选择照片或者拍照 pop.
     */
    public void showPicturePopupWindow() {
        // The menu dismisses itself before acting. A takePhoto failure is caught and shown as a
        // message, and cancel or any other id only closes the menu.
        menuWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
                switch (v.getId()) {
                    case R.id.takePhotoBtn:
                        try {
                            takePhoto();
                        } catch (Exception e) {
                            ZCUtils.showMsg(AnnexActivity.this, "图片创建错误" + e.getMessage());
                        }
                        break;
                    case R.id.pickPhotoBtn:
                        pickPhoto();
                        break;
                    case R.id.cancelBtn:
                        break;
                    default:
                        break;
                }
            }
        });
        //显示窗口
        menuWindow.showAtLocation((View) findViewById(R.id.llAnnex), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置布局显示的位置
    }

    /**
     * Parses each response according to condition, which getData, deleteImg and saveImg set before
     * sending. The branch therefore follows the most recently sent request.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String extra) {
            // Responses that arrive after the screen has started finishing are dropped before the
            // progress dialog is touched.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            try {
                if (condition == GET_IMG_LIST) {
                    //获取图片的集合
                    AnnexBean bean = ParseUtils.parseJson(result, AnnexBean.class);
                    if (bean.getState() == 1) {
                        //状态成功
                        if (bean.getImgArray() != null && bean.getImgArray().size() != 0) {
                            //图片的集合大于０，可以在前边添加
                            List<VisitInfoBean.ImageBean> list = new ArrayList<>();
                            // Worked example: with 3 server images the list becomes [null, img,
                            // img, img]. With 5 or more images no placeholder is added, so no
                            // further upload can be started from the grid.
                            if (bean.getImgArray().size() < 5) {
                                //添加一个空的
                                list.add(null);
                            }
                            for (int i = 0; i < bean.getImgArray().size(); i++) {
                                VisitInfoBean.ImageBean image = new VisitInfoBean.ImageBean();
                                //加载图片
                                image.setImg(bean.getImgArray().get(i).getImgSrc());
                                //设置图片ID
                                image.setImgId(bean.getImgArray().get(i).getImgId());
                                //网络图片的TAG值为３
                                image.setTag(3);
                                list.add(image);
                            }
                            //设置适配器的内容
                            mAdapter.setDataList(list);
                        } else {
                            //图片的集合如果为0，　第一个位置一直是占位图片
                            List<VisitInfoBean.ImageBean> list = new ArrayList<>();
                            list.add(null);
                            mAdapter.setDataList(list);
                        }
                    } else {
                        ZCUtils.showMsg(AnnexActivity.this, bean.getMessage());
                    }
                } else if (condition == IMG_SAVE) {
                    //保存图片的时候，返回图片的ID
                    AnnexSaveBean bean = ParseUtils.parseJson(result, AnnexSaveBean.class);
                    // The new item is added only when state is 1. Its id comes from the response
                    // so that a later delete can send it.
                    if (bean.getState() == 1) {
                        VisitInfoBean.ImageBean image = new VisitInfoBean.ImageBean();
                        //加载图片
                        image.setImg(filePath);
                        //设置图片ID
                        image.setImgId(bean.getImgId_1());
                        //本地图片的TAG值为１
                        image.setTag(1);
                        //添加进集合
                        mAdapter.addItem(image);
                        // Worked example: with four images and the placeholder, adding a fifth
                        // gives six rows. If the first row is the placeholder it is removed,
                        // leaving five images and no add slot.
                        if (mAdapter.getCount() > 5 && mAdapter.getItem(0) == null) {
                            mAdapter.removeFirst();
                        }
                    }
                } else if (condition == IMG_DELETE) {
                    //图片删除成功
                    SuccessBackBean bean = ParseUtils.parseJson(result, SuccessBackBean.class);
                    // The delete response's state is compared as the string "1", unlike the
                    // integer state checks in the other two branches.
                    if ("1".equals(bean.getState())) {
                        ZCUtils.showMsg(AnnexActivity.this, bean.getMessage());
                        //删除集合中的数据
                        mAdapter.removeItem(mClickPositin);
                        //小于５考虑占位图片
                        if (mAdapter.getCount() < 5 && mAdapter.getItem(0) != null) {
                            // Worked example: deleting one of five images leaves four rows with an
                            // image first, so the placeholder is added back to allow another
                            // upload.
                            mAdapter.addNullItem();
                        }
                    } else {
                        ZCUtils.showMsg(AnnexActivity.this, bean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any parse or handling failure is treated as an expired login. The dialog is
                // built only when none is showing, and OK closes every activity.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //销毁所有的activity
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String extra) {
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            // The failure text is matched by substring. Timeouts and refused connections get fixed
            // messages, and any other error is shown as received.
            if (error.contains("timed out")
                    || error.contains("TimeoutException")) {
                //连接超时
                ZCUtils.showMsg(AnnexActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                //检查服务器，或者网络的开关
                ZCUtils.showMsg(AnnexActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AnnexActivity.this, error);
            }
        }

    };


    /**
     * method：获取图片列表(1)
     */
    private void getData() {
        // Requests the image list for this outStoreId and sendGoodsId. A null default shop id is
        // sent as an empty string.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("outStoreId", mId);
        params.addBodyParameter("sendGoodsId", mStoreId);
        condition = GET_IMG_LIST;
        String url = base_url + "/PhoneSendGoodsDetailAction.do?method=listOutStoreImgPath";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * method：删除图片(2)
     */
    private void deleteImg() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // Uses the id of the row at mClickPositin, which the long press set only for a real image
        // row.
        params.addBodyParameter("imgId", mAdapter.getItem(mClickPositin).getImgId());
        condition = IMG_DELETE;
        String url = base_url + "/PhoneSendGoodsDetailAction.do?method=deleteSingleImg";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * method：保存图片(3)
     */
    private void saveImg(String fileData) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("outStoreId", mId);
        params.addBodyParameter("sendGoodsId", mStoreId);
        // Sends exactly one image: length is 1 and the data goes in imgData_1, matching the
        // getImgId_1 read from the save response.
        params.addBodyParameter("length", "1");
        params.addBodyParameter("imgData_1", fileData);
        condition = IMG_SAVE;
        String url = base_url + "/PhoneSendGoodsDetailAction.do?method=saveOutStoreFile";
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // The OK button serves both dialogs. The shown text decides whether it deletes the
            // selected image or, for the login-timeout dialog, closes every activity.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                //提示删除图片
                if (mTextViewMsg.getText().equals("是否删除该图片？")) {
                    //删除图片
                    deleteImg();
                } else {
                    //销毁所有的activity
                    alertDialog.dismiss();
                    activityManager.finishAllActivity();
                }
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }
    }



}
