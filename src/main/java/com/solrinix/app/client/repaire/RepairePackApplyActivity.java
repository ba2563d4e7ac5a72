/*
 * Drives a repair application form. It fills the fields from a record passed in the intent or
 * starts empty, checks the tire code with the server when that field loses focus, uploads and
 * deletes photos one at a time, and saves, updates, submits or cancels the application. Every
 * request sets the inherited condition field and then goes through the shared netUtil, and one
 * response listener branches on that field, so the last request sent decides how a reply is read.
 * The record id mId links the steps: a successful save fills it, and update, submit, cancel, image
 * listing and deletion all send it. The labels of the buttons and the alert message decide which
 * action a click runs.
 */
package com.solrinix.app.client.repaire;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.client.ClientSearchActivity;
import com.solrinix.app.client.adapter.RepaireImageAdapter;
import com.solrinix.app.client.bean.CheckTryeBean;
import com.solrinix.app.client.bean.ImageBackPojo;
import com.solrinix.app.client.bean.RepaireImageBean;
import com.solrinix.app.client.bean.RepaireTypeBean;
import com.solrinix.app.client.bean.ThreePackBean;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.photo.utils.SelectPicPopupWindow;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import com.luck.picture.lib.config.PictureConfig;

/**
 * @Description: 包修申请
 */
public class RepairePackApplyActivity extends BaseActivity {

    private ImageButton mIbBack;
    private TextView mTvTitle;
    private TextView mTvSubmit;

    /**
     * Tire code entry. Losing focus on it sends the checkTryeNum request, whose reply fills the
     * state, goods and DOT fields.
     */
    private EditText etTireCode;
    /**
     * Shows the result text from the last successful tire check. It is cleared when the form is
     * reset for a new application.
     */
    private TextView mTvState;
    private TextView tvGoodsName;
    private EditText etResidualFlower;
    private EditText etDotNum;
    private EditText et_ownerName;
    private EditText et_ownerTelephone;
    private EditText et_licensePlateNumber;
    /**
     * Purchase date. It is filled by the date picker opened from onClick, and its text goes to the
     * server as is.
     */
    private TextView tv_purchaseTypeDates;
    private EditText et_tireChangeMileage;
    private EditText et_mileage;

    private ListView listView;
    private Button mBtnUpdate;
    /**
     * Holds the photo list. Tapping a position whose item is null opens the picker, and getIds
     * supplies the imgIds sent with save and update.
     */
    private RepaireImageAdapter mImageAdapter;
    private SelectPicPopupWindow menuWindow;
    /**
     * Path of the most recently picked photo. It is used both for the upload and for the item
     * added after the upload succeeds, and it is kept in the instance state so that it survives
     * recreation.
     */
    private String filePath;

    /**
     * Values written to condition before each request, one per request kind. The response listener
     * compares condition against them to choose how to parse the reply.
     */
    final private int ADDIMG = 1;//添加图片
    final private int DELETEIMG = 2;//删除图片
    final private int GETGETIMGLIST = 3;//获取所有图片
    final private int SAVE = 4;//保存
    final private int UPDATE = 5;//修改
    final private int CHECK = 6;//检验
    final private int SUBMIT = 7;//完成
    final private int CANCLE = 8;//撤销
    final private int TYPE = 9;//获取类型
    /**
     * Record passed as "details". Its nowSign decides which fields and buttons stay usable, and
     * when it is null, photos may be deleted.
     */
    private ThreePackBean.ResultEntity mResultEntity;

    /**
     * Replaced from the intent extra "type" in initDate. The value "add" means a new application.
     */
    private String mType = "add";//返回类型
    /**
     * Index of the tapped photo. After the server confirms a delete, the item at this index is
     * removed from the adapter.
     */
    private int mClickPositin = 0;//点击的位置
    /**
     * Server id of the photo chosen for deletion. It is sent by deleteImg.
     */
    private String mClickImgId = "";//点击的图片id
    /**
     * Server id of the application. It is empty until a save succeeds or a record is loaded, and
     * submit and cancel are refused while it is empty.
     */
    private String mId = "";//当前id
    /**
     * Goods id. It comes from the record, from a tire check reply that carries one, or from the
     * goods search result.
     */
    private String mGoodsId = "";//商品id
    /**
     * Sign returned by the last tire check. It is reset at the start of every check and sent with
     * save and update.
     */
    private String mTryeNumSign = "";
    /**
     * Company id returned by the last tire check. Like mTryeNumSign, it is reset at the start of
     * each check.
     */
    private String mComId = "";
    /**
     * Set after any successful save, update, submit or cancel. It is returned as "isRefresh" with
     * result code 1 so that the caller knows to reload.
     */
    private boolean mIsRefresh = false;
    /**
     * True while the tire code field has focus. Click handlers then only clear the focus, which
     * forces the check to run first.
     */
    private boolean mFocusable = false; //焦点标志 默认无焦点

    /** Server action of the apply requests; the three-pack apply screen uses its own. */
    protected String getAction() {
        return "/MobilePhoneRepairApplyAction.do";
    }

    /** Goods list type for ClientSearchActivity; "repaire" asks the repair goods. */
    protected String getSearchType() {
        return "repaire";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repaire_pack_apply);
        initView();
        // initDate must run before the branch below, because it reads mType and mResultEntity from
        // the intent.
        initDate();
        setListener();
        mTvTitle.setText("申请详情");

        // A new application only requests repair types. An existing one loads its photos and then
        // locks fields by nowSign: "0" leaves everything editable and labels the button 修改; "5"
        // locks the tire fields, hides the update button and turns the submit label into 撤销 so
        // that it cancels; any other sign also hides both actions.
        if ("add".equals(mType)) {
            getType();
        } else {
            getImgList();
            if (!"0".equals(mResultEntity.getNowSign())) {
                etTireCode.setEnabled(false);
                tvGoodsName.setClickable(false);
                etResidualFlower.setEnabled(false);
                etDotNum.setEnabled(false);
                if (!"5".equals(mResultEntity.getNowSign())) {
                    mTvSubmit.setVisibility(View.GONE);
                    mBtnUpdate.setVisibility(View.GONE);
                } else {
                    mTvSubmit.setText("撤销");
                    mBtnUpdate.setVisibility(View.GONE);
                }
            } else {
                mBtnUpdate.setVisibility(View.VISIBLE);
                mBtnUpdate.setText("修改");
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Taking a photo can recreate the activity. The saved path is restored only when no path
        // has been set since.
        if (TextUtils.isEmpty(filePath))
            filePath = savedInstanceState.getString("filePath");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty path is stored, so restoring never overwrites a path with nothing.
        if (!TextUtils.isEmpty(filePath))
            outState.putString("filePath", filePath);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // This runs for every back key event, both down and up, so the caller receives result 1
        // with the refresh flag before the default back handling finishes the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isRefresh", mIsRefresh);
            setResult(1, intent);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PictureConfig.CHOOSE_REQUEST is the picture picker's request code. Request 1 with
        // result 2 is the goods search started from tvGoodsName.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The path is read from the first selected item, trying the compressed path first,
            // then the real path, then the plain path. If all three are empty, the earlier
            // filePath is kept.
            if (selectList.size() > 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    String compressPath = selectList.get(0).getCompressPath();//如果压缩了，就要用压缩后的路径。
                    String cutPath = selectList.get(0).getRealPath();//其次用原始真实路径。
                    String path = selectList.get(0).getPath();//如果不是经过裁剪后拍照的，返回这个值，就够了。

                    if (!TextUtils.isEmpty(compressPath)) {
                        filePath = compressPath;
                    } else if (!TextUtils.isEmpty(cutPath)) {
                        filePath = cutPath;
                    } else if (!TextUtils.isEmpty(path)) {
                        filePath = path;
                    }
                }
            }
            // The photo is shrunk, encoded to a string by ImageUtils and recycled. That string is
            // what saveImg sends as imgData.
            if (!TextUtils.isEmpty(filePath)) {
                Bitmap bitmap = ImageUtils.getSmallBitmap(RepairePackApplyActivity.this, filePath);
                if (bitmap != null) {
                    String result = ImageUtils.getImgString(bitmap);
                    bitmap.recycle();
                    //保存上传图片
                    saveImg(result);
                } else {
                    ZCUtils.showMsg(RepairePackApplyActivity.this, "获取图片失败");
                }

            } else {
                ZCUtils.showMsg(this, "图片路径为空");
            }
        } else if (requestCode == 1 && resultCode == 2) {//商品返回
            // Name fills the goods label, and Id becomes the goods id that save and update send.
            tvGoodsName.setText(data.getStringExtra("Name"));
            mGoodsId = data.getStringExtra("Id");
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mTvSubmit = (TextView) findViewById(R.id.tvSubmit);

        etTireCode = (EditText) findViewById(R.id.etTireCode);
        mTvState = (TextView) findViewById(R.id.tvState);
        tvGoodsName = (TextView) findViewById(R.id.tvGoodsName);
        etResidualFlower = (EditText) findViewById(R.id.etResidualFlower);

        listView = (ListView) findViewById(R.id.listView);
        mBtnUpdate = (Button) findViewById(R.id.btnUpdate);

        etDotNum = (EditText) findViewById(R.id.dotNum);
        et_ownerName = (EditText) findViewById(R.id.et_ownerName);//车主姓名
        et_ownerTelephone = (EditText) findViewById(R.id.et_ownerTelephone);//车主电话
        et_licensePlateNumber = (EditText) findViewById(R.id.et_licensePlateNumber);//车牌型号
        tv_purchaseTypeDates = (TextView) findViewById(R.id.tv_purchaseTypeDates);//购轮日期
        et_tireChangeMileage = (EditText) findViewById(R.id.et_tireChangeMileage);//换轮里程
        et_mileage = (EditText) findViewById(R.id.et_mileage);//现在里程
    }

    /**
     * Only a non-add call that carries a record fills mId, the goods, tire code, tread depth and
     * DOT fields. Owner, plate, date and mileage fields are not filled from the record.
     */
    private void initDate() {
        mImageAdapter = new RepaireImageAdapter(this);
        listView.setAdapter(mImageAdapter);
        //获取数据
        mType = getIntent().getStringExtra("type");
        mResultEntity = (ThreePackBean.ResultEntity) getIntent().getSerializableExtra("details");


        if (!"add".equals(mType) && mResultEntity != null) {
            mId = mResultEntity.getModelId();
            mGoodsId = mResultEntity.getGoodId();
            etTireCode.setText(mResultEntity.getTyreNum());
            tvGoodsName.setText(mResultEntity.getGoodName());
            etResidualFlower.setText(mResultEntity.getRemainPatternDepth());
            etDotNum.setText(mResultEntity.getDotNum());
        }
    }

    /**
     * Clicks are routed to this activity's onClick, photo taps to mOnItemClickListener, and every
     * network reply to mOnResponseNetFinishListener.
     */
    private void setListener() {
        mIbBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        tvGoodsName.setOnClickListener(this);
        tv_purchaseTypeDates.setOnClickListener(this);
        mBtnUpdate.setOnClickListener(this);
        mImageAdapter.setOnItemClickListener(mOnItemClickListener);
        //焦点
        etTireCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the tire code field runs the server check. The focus flag lets other
                // click handlers force this to happen before they act.
                mFocusable = hasFocus;
                if (!hasFocus) {
                    check();
                }
            }
        });
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * Handles taps on the photo list. A tap on an existing photo opens it in PhotoActivity with
     * its path and tag, and a tap on an empty position opens the picker. Any tap made while the
     * tire code field has focus only clears that focus, which runs check().
     */
    private RepaireImageAdapter.OnItemClickListener mOnItemClickListener = new RepaireImageAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (mFocusable) {
                etTireCode.clearFocus();
                return;
            }
            mClickPositin = position;
            if (mImageAdapter.getItem(position) != null) {
                Intent intent = new Intent(RepairePackApplyActivity.this, PhotoActivity.class);
                intent.putExtra("IMAGEPATH", mImageAdapter.getItem(position).getImg());
                intent.putExtra("TAG", mImageAdapter.getItem(position).getTag());
                startActivity(intent);
            } else {
                showPicturePopupWindow();
            }

        }

        @Override
        public void onItemLongClick(View view, int position) {
            if (mFocusable) {
                etTireCode.clearFocus();
                return;
            }
            // Deletion is offered only for an existing photo, and only when there is no record or
            // its nowSign is "0". The position and image id are stored for deleteImg, and the
            // dialog message later tells onClick that the confirmation is a delete.
            if (mImageAdapter.getItem(position) != null && (mResultEntity == null || "0".equals(mResultEntity.getNowSign()))) {
                mClickPositin = position;
                mClickImgId = mImageAdapter.getItem(position).getImgId();
                showAlertDialog();
                mTextViewMsg.setText("是否删除该图片？");
            }

        }
    };

    /**
     * 显示照片类型选择器
     */
    public void showPicturePopupWindow() {
        // The popup handles its buttons by view id: take photo, pick photo or cancel. A failure in
        // takePhoto is shown to the user with its message.
        menuWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {

            public void onClick(View v) {
                menuWindow.dismiss();
                switch (v.getId()) {
                    case R.id.takePhotoBtn:
                        try {
                            takePhoto();
                        } catch (Exception e) {
                            ZCUtils.showMsg(RepairePackApplyActivity.this, "图片创建错误" + e.getMessage());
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
        menuWindow.showAtLocation((View) findViewById(R.id.choose_layout), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

    //监听
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String jsonData, String requestUrl) {

            // Replies that arrive after finish are dropped, so no dialog or view of a closing
            // screen is touched.
            if (isFinishing()) {

                return;
            }
            myProgressDialog.dismiss();
            try {
                if (condition == ADDIMG) {
                    // An uploaded photo is added to the list locally, using the picked filePath,
                    // the server imgId and tag 1. Photos loaded from the server get tag 3 instead.
                    ImageBackPojo imageBackPojo = ParseUtils.parseJson(jsonData, ImageBackPojo.class);
                    if (imageBackPojo.getState() == 1) {
                        //成功后添加图片
                        RepaireImageBean bean = new RepaireImageBean();
                        bean.setImg(filePath);
                        bean.setImgId(imageBackPojo.getImgId());
                        bean.setTag(1);
                        mImageAdapter.addItem(bean);
                    } else {
                        ZCUtils.showMsg(RepairePackApplyActivity.this, imageBackPojo.getMessage());
                    }
                } else if (condition == DELETEIMG) {
                    BaseBean baseBean = ParseUtils.parseJson(jsonData, BaseBean.class);
                    // A successful delete removes the image from the list. The user is only told on
                    // failure.
                    if (baseBean.getState() != 1) {
                        ZCUtils.showMsg(RepairePackApplyActivity.this, baseBean.getMessage());
                    } else {
                        mImageAdapter.removeItem(mClickPositin);
                    }
                } else if (condition == GETGETIMGLIST) {
                    // Parsed with JSONObject directly, with state compared as the string "1". An
                    // empty imgArray leaves the current list unchanged.
                    JSONObject jsonObject = new JSONObject(jsonData);
                    String state = jsonObject.getString("state");
                    if (state.equals("1")) {
                        JSONArray array = jsonObject.getJSONArray("imgArray");
                        if (array.length() > 0) {
                            List<RepaireImageBean> dataList = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject imageJson = array.getJSONObject(i);
                                RepaireImageBean imageBean = new RepaireImageBean();
                                imageBean.setImg(imageJson.getString("img"));
                                imageBean.setImgId(imageJson.getString("imgId"));
                                imageBean.setTag(3);
                                dataList.add(imageBean);
                            }
                            mImageAdapter.setDataList(dataList);
                        }
                    } else {
                        ZCUtils.showMsg(RepairePackApplyActivity.this, jsonObject.getString("message"));
                    }
                } else if (condition == CHECK) {
                    CheckTryeBean checkTryeBean = ParseUtils.parseJson(jsonData, CheckTryeBean.class);
                    if (checkTryeBean.getState() == 1) {
                        mTvState.setText(checkTryeBean.getResult().getResult());
                        mTryeNumSign = checkTryeBean.getResult().getTryeNumSign();
                        mComId = checkTryeBean.getResult().getComId();
                        // The goods id and name from the check replace the current ones only when
                        // the id is non-empty. The DOT number is always overwritten.
                        if (!TextUtils.isEmpty(checkTryeBean.getResult().getGoodId())) {
                            mGoodsId = checkTryeBean.getResult().getGoodId();
                            tvGoodsName.setText(checkTryeBean.getResult().getGoodName());
                        }
                        etDotNum.setText(checkTryeBean.getResult().getDotNum());
                    } else {
                        ZCUtils.showMsg(RepairePackApplyActivity.this, checkTryeBean.getMessage());
                    }
                } else if (condition == SAVE) {
                    SuccessBackBean successBackBean = ParseUtils.parseJson(jsonData, SuccessBackBean.class);
                    if ("1".equals(successBackBean.getState())) {//弹出是否要继续添加
                        showAlertDialog();
                        mTextViewMsg.setText("保存成功, 是否继续添加？");
                        mButtonNO.setText("否");
                        mButtonOK.setText("是");
                        mIsRefresh = true;
                        // The returned modelId becomes mId, so that submit, photo and update
                        // requests can target the new record. Yes on the dialog resets the form,
                        // and no switches the form to update mode.
                        mId = successBackBean.getModelId();
                    } else {
                        ZCUtils.showMsg(RepairePackApplyActivity.this, successBackBean.getMessage());
                    }
                } else if (condition == UPDATE) {
                    SuccessBackBean successBackBean = ParseUtils.parseJson(jsonData, SuccessBackBean.class);
                    // On success the button stays visible and labelled 修改, so the next click sends
                    // another update for the same mId.
                    if ("1".equals(successBackBean.getState())) {
                        ToastUtil.showShortToast("修改成功!");
                        mBtnUpdate.setVisibility(View.VISIBLE);
                        mBtnUpdate.setText("修改");
                        mIsRefresh = true;
                    } else {
                        ZCUtils.showMsg(RepairePackApplyActivity.this, successBackBean.getMessage());
                    }
                } else if (condition == SUBMIT) {
                    SuccessBackBean successBackBean = ParseUtils.parseJson(jsonData, SuccessBackBean.class);
                    if ("1".equals(successBackBean.getState())) {//成功后返回列表页面并要求刷新
                        ToastUtil.showShortToast("提交成功!");
                        mIsRefresh = true;
                        Intent intent = new Intent();
                        intent.putExtra("isRefresh", mIsRefresh);
                        setResult(1, intent);
                        finish();
                    } else {
                        ZCUtils.showMsg(RepairePackApplyActivity.this, successBackBean.getMessage());
                    }
                } else if (condition == CANCLE) {
                    SuccessBackBean successBackBean = ParseUtils.parseJson(jsonData, SuccessBackBean.class);
                    if ("1".equals(successBackBean.getState())) {//成功后返回列表页面并要求刷新
                        ToastUtil.showShortToast("撤销成功!");
                        mIsRefresh = true;
                        Intent intent = new Intent();
                        intent.putExtra("isRefresh", mIsRefresh);
                        setResult(1, intent);
                        finish();
                    } else {
                        ZCUtils.showMsg(RepairePackApplyActivity.this, successBackBean.getMessage());
                    }
                } else if (condition == TYPE) {//获取类型
                    // The reply is still parsed, so a reply that cannot be parsed falls into the
                    // catch below like any other.
                    RepaireTypeBean bean = ParseUtils.parseJson(jsonData, RepaireTypeBean.class);
                    boolean isSucceed = bean.getState().equals("1") ? true : false;
                }
            } catch (Exception e) {

                // Any parse or field error is reported as a login timeout. It is shown only when
                // no alert dialog is showing, and confirming it closes every activity.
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
        public void onResponseFailure(String error, String requestUrl) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // The failure text is matched by substring. Timeouts and refused connections get fixed
            // messages, and any other error is shown as it arrived.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(RepairePackApplyActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(RepairePackApplyActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(RepairePackApplyActivity.this, error);
            }

        }
    };

    /**
     * 保存
     */
    private void save() {
        // Sends every form field, the sign and company id from the last check, the goods id and
        // the ids of the listed photos. Unlike update, it sends no modelId. null2Length0 turns a
        // null shop id into an empty string.
        condition = SAVE;
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.
                null2Length0(Constant.DEFAULT_SHOP_COMID));
        requestParams.addBodyParameter("ownerName", et_ownerName.getText().toString());//车主姓名
        requestParams.addBodyParameter("ownerTelephone", et_ownerTelephone.getText().toString());//车主电话
        requestParams.addBodyParameter("licensePlateNumber", et_licensePlateNumber.getText().toString());///车牌型号
        requestParams.addBodyParameter("purchaseTypeDates", tv_purchaseTypeDates.getText().toString());//购轮日期
        requestParams.addBodyParameter("tireChangeMileage", et_tireChangeMileage.getText().toString());//换轮里程
        requestParams.addBodyParameter("mileage", et_mileage.getText().toString());//现在里程
        requestParams.addBodyParameter("remainPatternDepth", etResidualFlower.getText().toString());
        requestParams.addBodyParameter("tyreNum", etTireCode.getText().toString());
        requestParams.addBodyParameter("dotNum", etDotNum.getText().toString().trim());
        requestParams.addBodyParameter("tryeNumSign", mTryeNumSign);
        requestParams.addBodyParameter("comId", mComId);
        requestParams.addBodyParameter("goodId", mGoodsId);
        requestParams.addBodyParameter("imgIds", mImageAdapter.getIds());
        myProgressDialog.show();

        // The address is built from base_url, the action path supplied by the getAction hook, and
        // the method query. The body parameters go through getNetGetRequest.
        String url = base_url + getAction() + "?method=save";
        netUtil.getNetGetRequest(url, requestParams);
    }

    /**
     * 更新
     */
    private void update() {
        // Sends the same fields as save, plus modelId, so the request names the record held in
        // mId.
        condition = UPDATE;
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.
                null2Length0(Constant.DEFAULT_SHOP_COMID));
        requestParams.addBodyParameter("modelId", mId);
        requestParams.addBodyParameter("ownerName", et_ownerName.getText().toString());//车主姓名
        requestParams.addBodyParameter("ownerTelephone", et_ownerTelephone.getText().toString());//车主电话
        requestParams.addBodyParameter("licensePlateNumber", et_licensePlateNumber.getText().toString());///车牌型号
        requestParams.addBodyParameter("purchaseTypeDates", tv_purchaseTypeDates.getText().toString());//购轮日期
        requestParams.addBodyParameter("tireChangeMileage", et_tireChangeMileage.getText().toString());//换轮里程
        requestParams.addBodyParameter("mileage", et_mileage.getText().toString());//现在里程
        requestParams.addBodyParameter("remainPatternDepth", etResidualFlower.getText().toString());
        requestParams.addBodyParameter("tyreNum", etTireCode.getText().toString());
        requestParams.addBodyParameter("dotNum", etDotNum.getText().toString().trim());
        requestParams.addBodyParameter("tryeNumSign", mTryeNumSign);
        requestParams.addBodyParameter("comId", mComId);
        requestParams.addBodyParameter("goodId", mGoodsId);
        requestParams.addBodyParameter("imgIds", mImageAdapter.getIds());
        myProgressDialog.show();

        String url = base_url + getAction() + "?method=update";
        netUtil.getNetGetRequest(url, requestParams);
    }

    private void check() {
        // Clearing these first means that a failed or unparseable check leaves no stale sign or
        // company id for the next save or update.
        mTryeNumSign = "";
        mComId = "";
        condition = CHECK;
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.
                null2Length0(Constant.DEFAULT_SHOP_COMID));
        requestParams.addBodyParameter("tyreNum", etTireCode.getText().toString());
        myProgressDialog.show();

        String url = base_url + getAction() + "?method=checkTryeNum";
        netUtil.getNetGetRequest(url, requestParams);
    }

    private void submit() {
        condition = SUBMIT;
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.
                null2Length0(Constant.DEFAULT_SHOP_COMID));
        requestParams.addBodyParameter("modelId", mId);
        // Only modelId and the trimmed DOT number are sent. onClick calls this only when mId is
        // non-empty and the label reads 提交.
        requestParams.addBodyParameter("dotNum", etDotNum.getText().toString().trim());
        myProgressDialog.show();

        String url = base_url + getAction() + "?method=finish";
        netUtil.getNetGetRequest(url, requestParams);
    }

    private void cancle() {
        condition = CANCLE;
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.
                null2Length0(Constant.DEFAULT_SHOP_COMID));
        requestParams.addBodyParameter("modelId", mId);
        // Same parameters as submit, sent to the cancle method. onClick calls this when the submit
        // label is not 提交, which onCreate sets to 撤销 for nowSign "5".
        requestParams.addBodyParameter("dotNum", etDotNum.getText().toString().trim());
        myProgressDialog.show();

        String url = base_url + getAction() + "?method=cancle";
        netUtil.getNetGetRequest(url, requestParams);
    }

    private void saveImg(String result) {
        condition = ADDIMG;
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("imgData", result);
        // For a new application mId is still empty before save, so the upload carries an empty
        // modelId. The returned image id reaches the record through imgIds when save runs.
        requestParams.addBodyParameter("modelId", mId);
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.
                null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();

        String url = base_url + getAction() + "?method=saveSingleImg";
        netUtil.getNetGetRequest(url, requestParams);
    }

    private void getType() {
        // Sent only for a new application, from onCreate. Its reply is parsed under the TYPE
        // branch of the listener.
        condition = TYPE;
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.
                null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();

        String url = base_url + getAction() + "?method=getRepairType";
        netUtil.getNetGetRequest(url, requestParams);
    }

    private void getImgList() {
        // Sent from onCreate for an existing record. The reply replaces the adapter's list with
        // the server photos, tagged 3.
        condition = GETGETIMGLIST;
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("modelId", mId);
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.
                null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();

        String url = base_url + getAction() + "?method=getImgs";
        netUtil.getNetGetRequest(url, requestParams);
    }

    private void deleteImg() {
        condition = DELETEIMG;
        RequestParams requestParams = new RequestParams();
        // Uses the image id and position stored by the long-click handler. The list item is
        // removed only after the server reports state 1.
        requestParams.addBodyParameter("imgId", mClickImgId);
        requestParams.addBodyParameter("modelId", mId);
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.
                null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();

        String url = base_url + getAction() + "?method=deleteFileNew";
        netUtil.getNetGetRequest(url, requestParams);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // While the tire code field has focus, every click except back only clears the focus,
        // which fires check(). The user must click again to act.
        if (id != R.id.ibBack && mFocusable) {
            etTireCode.clearFocus();
            return;
        }

        if (id == R.id.ibBack) {
            Intent intent = new Intent();
            intent.putExtra("isRefresh", mIsRefresh);
            setResult(1, intent);
            finish();
        } else if (id == R.id.tvSubmit) {
            // Submit and cancel both need a saved record. The label chooses between them.
            if (TextUtils.isEmpty(mId)) {
                ZCUtils.showMsg(RepairePackApplyActivity.this, "请先保存,再提交");
            } else {
                if ("提交".equals(mTvSubmit.getText())) {
                    submit();
                } else {
                    cancle();
                }
            }
        } else if (id == R.id.btnUpdate) {
            // The button label picks save for a new record, or update once the record has an id.
            if ("保存".equals(mBtnUpdate.getText())) {
                save();
            } else {
                update();
            }
        } else if (id == R.id.tvGoodsName) {
            Intent intent = new Intent(RepairePackApplyActivity.this, ClientSearchActivity.class);
            intent.putExtra("type", getSearchType());
            // Request code 1 matches the goods branch in onActivityResult, which expects result
            // code 2 with the extras Name and Id.
            startActivityForResult(intent, 1);
        } else if (id == R.id.btn_alert_no) {
            // Declining after a save keeps the form and the saved record, and switches the button
            // to update mode.
            if ("保存成功, 是否继续添加？".equals(mTextViewMsg.getText().toString())) {
                mBtnUpdate.setText("修改");
                mTvTitle.setText("申请详情");
            }
            alertDialog.dismiss();
        } else if (id == R.id.btn_alert_ok) {
            alertDialog.dismiss();
            // The OK button reads the dialog message to tell which dialog is open: a delete, a
            // continue after save, or anything else, in which case every activity is closed.
            if (mTextViewMsg.getText().equals("是否删除该图片？")) {
                deleteImg();
            } else if ("保存成功, 是否继续添加？".equals(mTextViewMsg.getText().toString())) {
                // Starting a new application clears the record id, the tire, goods, DOT and depth
                // fields and the photos, and returns the button to save. Owner, plate, date and
                // mileage entries are kept.
                mId = "";
                etTireCode.setText("");
                mTvState.setText("");
                mGoodsId = "";
                tvGoodsName.setText("");
                etDotNum.setText("");
                etResidualFlower.setText("");
                mImageAdapter.clear();
                mBtnUpdate.setText("保存");
            } else {
                activityManager.finishAllActivity();
            }
        } else if (id == R.id.tv_purchaseTypeDates) {
            // The picker is seeded with the current date text and writes the chosen date back into
            // the same view.
            DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(this, tv_purchaseTypeDates.getText().toString());
            dateTimePickDialogUtil.dateTimePicKDialog(tv_purchaseTypeDates, null);
        }

    }
}
