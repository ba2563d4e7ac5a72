/*
 * Runs a form for creating, editing or viewing one tyre judgement detail with its photos and
 * videos, backed by a remote server. initData picks a mode from the modelId and status extras.
 * Each netUtil call first stores a request code in the inherited condition field, and
 * MyOnResponseListener branches on that field, often sending the next request itself so that setup
 * runs as a chain: settings, then detail data or the default inspector, then the storage list.
 * Picker screens return ids through onActivityResult, and text watchers recompute charged depth,
 * wear money and discount money. A debounced runnable looks up tyre numbers and can switch the
 * result to a no-compensation entry, while videos upload on a background thread and report back
 * through mHandler.
 */
package com.solrinix.app.threepacksidentify;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.VideoPlayActivity;
import com.solrinix.app.bean.ClientListBean;
import com.solrinix.app.client.bean.ImagePojo;
import com.solrinix.app.motorcade.bean.ImageBean;
import com.solrinix.app.photo.utils.SelectPicPopupWindow;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.CalculateUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.FileUploader;
import com.solrinix.app.utils.GlideEngine;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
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
import com.luck.picture.lib.config.PictureConfig;

/**
 * 三包鉴定管理-新增
 */
public class ThreePacksIdentifyAddActivity extends BaseActivity {

    /**
     * Request codes for the inherited condition field. Every request sent through netUtil sets one
     * of these just before sending, and the reply is read by whichever branch matches the value
     * current when it arrives. A request sent while another is in flight therefore changes how the
     * earlier reply is parsed, which is why the setup requests are issued one after another from
     * inside the listener.
     */
    private static final int GET_DATA = 1;
    private static final int GET_SET = 2;
    private static final int DEFAULTCOMPERSONNEL = 3;
    private static final int GETDEPARTMENTBYSET = 4;
    private static final int GETGOODSINFOWITHMODEID = 5;
    private static final int FINDNEXTBATCHNUM = 6;
    private static final int SAVE4WHOLE = 7;
    private static final int UPDATE = 8;
    private static final int GETALLINFOBYTYRENUMBYPHONE = 9;
    private static final int ADD_FILE = 16;
    private static final int DELETE_FILE = 17;
    private static final int THREEPACKS_IDENTIFY_GETJUDGERESULTLIST = 18;
    private static final int GETCOMSTORAGELIST = 19;
    private static final int DELETE_VIDEO_FILE = 20;

    @ViewInject(R.id.rv_pic)
    private RecyclerView rv_pic;
    @ViewInject(R.id.rv_video)
    private RecyclerView rv_video;
    @ViewInject(R.id.tv_dates)
    private TextView tv_dates;
    @ViewInject(R.id.tv_comId)
    private TextView tv_comId;
    @ViewInject(R.id.tv_clientId)
    private TextView tv_clientId;
    @ViewInject(R.id.tv_comDepartmentId)
    private TextView tv_comDepartmentId;
    @ViewInject(R.id.tv_comPersonnelId)
    private TextView tv_comPersonnelId;
    @ViewInject(R.id.tv_goodsId)
    private TextView tv_goodsId;
    @ViewInject(R.id.tv_comStorageId)
    private TextView tv_comStorageId;
    @ViewInject(R.id.tv_oldBatchId)
    private TextView tv_oldBatchId;
    @ViewInject(R.id.tv_pathogenyId)
    private TextView tv_pathogenyId;
    @ViewInject(R.id.tv_judgeResultId)
    private TextView tv_judgeResultId;
    @ViewInject(R.id.tv_comPersonnelIdDtl)
    private TextView tv_comPersonnelIdDtl;
    @ViewInject(R.id.tv_number)
    private TextView tv_number;
    @ViewInject(R.id.tv_oldBatchNum)
    private TextView tv_oldBatchNum;
    @ViewInject(R.id.tv_tyreNumStatus)
    private TextView tv_tyreNumStatus;
    @ViewInject(R.id.tv_selfNumber)
    private EditText tv_selfNumber;//厂编
    @ViewInject(R.id.tv_tyreNum)
    private EditText tv_tyreNum;
    /**
     * When checked, judgeNum becomes editable and remaining depth is forced to 0 and locked. Save
     * and update send it as judgeOther "1" or "0".
     */
    @ViewInject(R.id.cb_judgeOther)
    private CheckBox cb_judgeOther;
    @ViewInject(R.id.tv_judgeNum)
    private EditText tv_judgeNum;
    @ViewInject(R.id.tv_remainPatternDepth)
    private EditText tv_remainPatternDepth;
    @ViewInject(R.id.tv_comFreePatternDepth)
    private EditText tv_comFreePatternDepth;
    @ViewInject(R.id.tv_comJudgeCessId)
    private TextView tv_comJudgeCessId;
    @ViewInject(R.id.tv_shoePrice)
    private EditText tv_shoePrice;//鞋价
    @ViewInject(R.id.ll_shoePrice)
    private LinearLayout ll_shoePrice;
    @ViewInject(R.id.tv_abrasionMoney)
    private EditText tv_abrasionMoney;
    @ViewInject(R.id.tv_cpayforTyrePercent)
    private EditText tv_cpayforTyrePercent;
    @ViewInject(R.id.tv_discountMoney)
    private EditText tv_discountMoney;
    @ViewInject(R.id.cb_isProcessedByCompensate)
    private CheckBox cb_isProcessedByCompensate;
    @ViewInject(R.id.tv_detailRemark)
    private EditText tv_detailRemark;
    @ViewInject(R.id.tv_pathogenyExplain)
    private EditText tv_pathogenyExplain;
    @ViewInject(R.id.rl_progress)
    private RelativeLayout rl_progress;
    @ViewInject(R.id.ll_comJudgeCessId)
    private LinearLayout ll_comJudgeCessId;
    @ViewInject(R.id.ll_layout)
    private RelativeLayout ll_layout;

    /**
     * Id of the header record. Empty means a brand new record; the SAVE4WHOLE reply fills it, so
     * later saves in the same session send that id with each new detail.
     */
    private String modelId;
    /**
     * Mode from the intent: "未提交" (not submitted) loads the detail for editing, "增加一条" (add one
     * more) appends a detail to an existing header using values passed in extras, and any other
     * non-empty value opens a read-only view.
     */
    private String status;
    /**
     * Set by the picker popups. When true, uploaded camera files are deleted from local storage
     * after the server accepts them.
     */
    private boolean isCamera;
    /**
     * When non-empty, media upload and delete calls go to the single-image endpoints and carry
     * this id as detailId; otherwise the unattached file endpoints are used.
     */
    private String detailId;
    /**
     * Flags copied from the settings reply. Among these, dcSet and dpSet decide whether picking a
     * department clears the chosen client and staff member.
     */
    private String pcSet;
    private String dpSet;
    private String cdSet;
    private String dcSet;
    private String dtSet;
    private String peitaiSign;


    private String comId;
    private String clientId;
    private String comDepartmentId;
    private String comPersonnelId;
    private String defaultComDepartment;
    private String defaultComDepartment2;
    private String defaultJudgeResult;
    private String comJudgeCessId;
    private String goodsId;
    private String oldBatchId;
    /**
     * Any value other than "1", including an absent key, hides ll_shoePrice once the settings
     * reply arrives.
     */
    private String isShowShoePriceDiscountMoney;//是否显示鞋价和折让金额
    /**
     * Settings flag. When it is "1", ordinary goods default to the judge-other checkbox being
     * checked; for any other value it starts unchecked and judgeNum is set to "1". It is
     * dereferenced directly in the goods handling, so that code relies on the settings reply
     * having been read first.
     */
    private String isByTyrenum;
    private String comStorageId;
    /**
     * Charge per millimetre of charged depth, from the goods-info reply or loaded detail;
     * multiplied by chargePatterdDepth to give the wear money.
     */
    private String everyMillimeterCharge;
    /**
     * Full tread depth of the chosen goods, the starting value in updateChargePatterdDepth.
     */
    private String patternDepth;
    /**
     * Depth that is charged for, recomputed by updateChargePatterdDepth and never below "0".
     */
    private String chargePatterdDepth;
    /**
     * Type of the chosen result. "待检" (pending inspection) lifts the cause requirement; "不赔" (no
     * compensation) and "待检" both zero and lock the money fields.
     */
    private String property;
    MyOnResponseListener myOnResponseListener = null;//网络请求监听器
    /**
     * When "1", the chosen goods are cleared after each successful save instead of being kept for
     * the next tyre.
     */
    private String resttingGoodsInfo;//商品重置
    /**
     * Goods category. "内胎" (inner tube) and "垫带" (flap) skip the remaining-depth requirement,
     * force the judge-other box on and prefill the tyre number with "NT" or "DD".
     */
    private String buildSortProperty;//内胎和垫带
    private String pathogenyId;
    private String judgeResultId;
    private String comPersonnelIdDtl;
    /**
     * Photo tiles shown by picAdapter. A null entry is the add tile; it is added before any image
     * in every path shown here, which keeps real images after it.
     */
    private ArrayList<ImageBean> imageDatas = new ArrayList<>();
    /**
     * Queue of local photo paths waiting to upload. ADD_FILE replies remove the head and upload
     * the next, so only index 0 is ever in flight.
     */
    private List<String> filePaths = new ArrayList<>();
    private ArrayList<ImageBean> videoDatas = new ArrayList<>();
    private SelectPicPopupWindow menuWindow;
    private SelectPicPopupWindow menuWindowVideo;
    /**
     * Index of the tile the user long-pressed. Shared by photo and video deletion; the confirm
     * dialog's message text decides which list it indexes.
     */
    int deletePosition;
    /**
     * Free tread depth from the goods info or the loaded detail, subtracted last in
     * updateChargePatterdDepth and sent with save.
     */
    private String freePatternDepth;
    /**
     * Set after a successful save so that the following goods-info reply chains into
     * findNextBatchNum instead of hiding the progress views.
     */
    private boolean needBatchNum;
    /**
     * Threshold for the remaining depth. When the remaining depth falls below it and
     * defaultJudgeResult is "1", the result is switched to a no-compensation entry.
     */
    private String lowestAmendsPatternDepth;//最低赔花纹深度
    private ThreePicListAdapter picAdapter;
    private ThreeVideoListAdapter videoAdapter;

    /**
     * Views must be injected before initView touches them. initView runs before initData so the
     * title and button text set for the edit and view modes replace the defaults set in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_threepacks_identify_add);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        initView();
        initData();
    }

    /**
     * Reads the mode extras, registers the response listener, builds both media grids and then
     * starts the request chain that fits the mode. The listener must be set before getSet or
     * getDetailData is called, or their replies are not routed here.
     */
    private void initData() {
        modelId = getIntent().getStringExtra("modelId");
        status = getIntent().getStringExtra("status");
        detailId = getIntent().getStringExtra("detailId");
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        // Today's date is a default only; the append mode and the detail reply overwrite it.
        tv_dates.setText(DateUtil.getCurrentDate());//日期
        // Four tiles per row. Nested scrolling is off so the grids scroll with the surrounding
        // form.
        rv_pic.setLayoutManager(new GridLayoutManager(this, 4));
        rv_pic.setNestedScrollingEnabled(false);
        rv_pic.setHasFixedSize(true);
        picAdapter = new ThreePicListAdapter(imageDatas);
        rv_pic.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps within ZCUtils' fast-click window are ignored, so the picker or
                // viewer is not opened twice.
                if (ZCUtils.isFastClick()) return;
                if (imageDatas.get(position) == null) {//拍照
                    // The size includes the add tile, so reaching 10 entries means 9 real photos
                    // are already present.
                    if (imageDatas.size() >= 10) {
                        ToastUtil.showShortToast("最多上传9张图片");
                    } else {
                        showPicturePopupWindow();
                    }
                } else {
                    // Builds the URL list for the viewer from real entries only and notes whether
                    // the add tile is present.
                    List<String> imgs = new ArrayList<>();
                    boolean hasNullItem = false;
                    for (int i = 0; i < imageDatas.size(); i++) {
                        if (imageDatas.get(i) != null) {
                            imgs.add(imageDatas.get(i).getImgUrl());
                        } else {
                            hasNullItem = true;
                        }
                    }
                    //查看图片
                    Intent intent = new Intent(ThreePacksIdentifyAddActivity.this, BannerPicActivity.class);
                    intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) imgs);
                    // The add tile sits before the images, so when it is present the tapped
                    // adapter position is one past the image's index in imgs. For example, with
                    // [null, A, B] a tap on B at position 2 opens the viewer at index 1.
                    intent.putExtra("position", hasNullItem ? position - 1 : position);
                    startActivity(intent);
                }
            }
        });
        picAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Long-pressing the add tile does nothing but still consumes the event.
                if (imageDatas.get(position) == null) {
                    return true;
                }
                // Deleting is allowed for a new record or in the not-submitted and add-one-more
                // modes; in the read-only view the long press is swallowed without a dialog.
                if (TextUtils.isEmpty(modelId) ||
                        (!TextUtils.isEmpty(status) && (status.equals("未提交") || status.equals("增加一条")))) {
                    // The message text set after showAlertDialog is what onClick later compares
                    // against to call deleteFile, so it must match that string exactly.
                    deletePosition = position;
                    showAlertDialog();
                    mTextViewMsg.setText("是否删除当前图片？");
                }
                return true;
            }
        });
        rv_video.setLayoutManager(new GridLayoutManager(this, 4));
        rv_video.setNestedScrollingEnabled(false);
        rv_video.setHasFixedSize(true);
        videoAdapter = new ThreeVideoListAdapter(videoDatas);
        rv_video.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ZCUtils.isFastClick()) return;
                if (videoDatas.get(position) == null) {//拍照
                    // As with photos, the add tile is counted, so 4 entries means 3 videos are
                    // already present.
                    if (videoDatas.size() >= 4) {
                        ToastUtil.showShortToast("最多上传3个视频");
                    } else {
                        showVideoPopupWindow();
                    }
                } else {
                    // Video entries hold a URL, which is handed to the player screen as
                    // video_path.
                    startActivity(new Intent(ThreePacksIdentifyAddActivity.this, VideoPlayActivity.class)
                            .putExtra("video_path", videoDatas.get(position).getImgUrl()));
                    //播放视频
                }
            }
        });
        videoAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (videoDatas.get(position) == null) {
                    return true;
                }
                if (TextUtils.isEmpty(modelId) ||
                        (!TextUtils.isEmpty(status) && (status.equals("未提交") || status.equals("增加一条")))) {
                    // Shares deletePosition with the photo grid; the video message text makes
                    // onClick call deleteVideoFile instead.
                    deletePosition = position;
                    showAlertDialog();
                    mTextViewMsg.setText("是否删除当前视频？");
                }
                return true;
            }
        });
        // New record: company and department come from saved preferences, both grids get their add
        // tile, the settings chain starts, and the watchers are attached while the form is still
        // empty.
        if (TextUtils.isEmpty(modelId)) {//新增
            SpUtils spUtils = SpUtils.getInstance(this);
            comId = spUtils.getString("company_id", "");
            tv_comId.setText(spUtils.getString("company_name", ""));
            comDepartmentId = spUtils.getString("department_id", "");
            tv_comDepartmentId.setText(spUtils.getString("department_name", ""));
            imageDatas.add(null);
            videoDatas.add(null);
            getSet();
            initInput();
        } else {
            // With a modelId but an empty status none of these branches runs, so no request is
            // sent.
            if (!TextUtils.isEmpty(status)) {
                if (status.equals("未提交")) {
                    // The settings reply sees status "未提交" and requests the detail; the watchers
                    // are attached only after that detail is shown, so loading the saved values
                    // does not trigger recalculation.
                    getSet();
                    // Header fields are locked because the header already exists; only detail
                    // fields stay editable.
                    mTextViewTitle.setText("修改鉴定");
                    mTextViewOperate.setText("修改");
                    tv_dates.setEnabled(false);
                    tv_comId.setEnabled(false);
                    tv_clientId.setEnabled(false);
                    tv_comDepartmentId.setEnabled(false);
                    tv_comPersonnelId.setEnabled(false);
                    tv_comJudgeCessId.setEnabled(false);
                } else if (status.equals("增加一条")) {
                    // Add-one-more mode: the header values come from the intent extras, not from
                    // the server, and the header fields are locked before the settings chain
                    // starts.
                    imageDatas.add(null);
                    videoDatas.add(null);
                    Intent intent = getIntent();
                    modelId = intent.getStringExtra("modelId");
                    String dates = intent.getStringExtra("dates");
                    String number = intent.getStringExtra("number");
                    comId = intent.getStringExtra("comId");
                    String comName = intent.getStringExtra("comName");
                    clientId = intent.getStringExtra("clientId");
                    String clientName = intent.getStringExtra("clientName");
                    comDepartmentId = intent.getStringExtra("comDepartmentId");
                    String comDepartmentName = intent.getStringExtra("comDepartmentName");
                    comPersonnelId = intent.getStringExtra("comPersonnelId");
                    comJudgeCessId = intent.getStringExtra("cessId");
                    String cessName = intent.getStringExtra("cessName");
                    String comPersonnelName = intent.getStringExtra("comPersonnelName");
                    tv_dates.setText(dates);
                    tv_number.setText(number);
                    tv_comId.setText(comName);
                    tv_clientId.setText(clientName);
                    tv_comDepartmentId.setText(comDepartmentName);
                    tv_comPersonnelId.setText(comPersonnelName);
                    tv_comJudgeCessId.setText(cessName);
                    tv_dates.setEnabled(false);
                    tv_comId.setEnabled(false);
                    tv_clientId.setEnabled(false);
                    tv_comDepartmentId.setEnabled(false);
                    tv_comPersonnelId.setEnabled(false);
                    tv_comJudgeCessId.setEnabled(false);
                    getSet();
                    initInput();
                } else {
                    // Read-only view: only the detail request is sent, the save button is hidden,
                    // and every input is disabled with its hint cleared so empty fields show
                    // nothing.
                    getDetailData();
                    mTextViewOperate.setVisibility(View.GONE);
                    mTextViewTitle.setText("鉴定明细");
                    tv_dates.setEnabled(false);
                    tv_comId.setEnabled(false);
                    tv_clientId.setEnabled(false);
                    tv_comDepartmentId.setEnabled(false);
                    tv_comPersonnelId.setEnabled(false);
                    tv_comJudgeCessId.setEnabled(false);
                    tv_comStorageId.setEnabled(false);
                    tv_oldBatchId.setEnabled(false);
                    tv_oldBatchNum.setEnabled(false);
                    tv_selfNumber.setEnabled(false);
                    tv_goodsId.setEnabled(false);
                    tv_tyreNum.setEnabled(false);
                    cb_judgeOther.setEnabled(false);
                    tv_judgeNum.setEnabled(false);
                    tv_remainPatternDepth.setEnabled(false);
                    tv_comFreePatternDepth.setEnabled(false);
                    tv_pathogenyId.setEnabled(false);
                    tv_judgeResultId.setEnabled(false);
                    tv_pathogenyExplain.setEnabled(false);
                    tv_comPersonnelIdDtl.setEnabled(false);
                    tv_shoePrice.setEnabled(false);
                    tv_abrasionMoney.setEnabled(false);
                    tv_cpayforTyrePercent.setEnabled(false);
                    tv_discountMoney.setEnabled(false);
                    cb_isProcessedByCompensate.setEnabled(false);
                    tv_detailRemark.setEnabled(false);
                    tv_selfNumber.setHint("");
                    tv_remainPatternDepth.setHint("");
                    tv_comFreePatternDepth.setHint("");
                    tv_pathogenyId.setHint("");
                    tv_judgeResultId.setHint("");
                    tv_pathogenyExplain.setHint("");
                    tv_comPersonnelIdDtl.setHint("");
                    tv_shoePrice.setHint("");
                    tv_abrasionMoney.setHint("");
                    tv_cpayforTyrePercent.setHint("");
                    tv_discountMoney.setHint("");
                    tv_detailRemark.setHint("");
                }
            }
        }
    }

    /**
     * Hides the inherited radio group, sets new-record title and save text, and routes every
     * picker field to the activity's onClick.
     */
    private void initView() {
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("新增鉴定");
        mTextViewOperate.setText("保存");
        mTextViewOperate.setVisibility(View.VISIBLE);
        tv_dates.setOnClickListener(this);
        tv_comId.setOnClickListener(this);
        tv_clientId.setOnClickListener(this);
        tv_comDepartmentId.setOnClickListener(this);
        tv_comPersonnelId.setOnClickListener(this);
        tv_comJudgeCessId.setOnClickListener(this);
        tv_goodsId.setOnClickListener(this);
        tv_comStorageId.setOnClickListener(this);
        tv_oldBatchId.setOnClickListener(this);
        tv_pathogenyId.setOnClickListener(this);
        tv_judgeResultId.setOnClickListener(this);
        tv_comPersonnelIdDtl.setOnClickListener(this);
        cb_judgeOther.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checking marks several tyres under one line: judgeNum becomes editable and
                // remaining depth is set to 0 and locked. Unchecking resets judgeNum to 1 and
                // reopens remaining depth. Once initInput has run, setting "0" fires textWatcher1
                // and refreshes the charged depth and wear money.
                if (cb_judgeOther.isChecked()) {
                    cb_judgeOther.setChecked(true);
                    tv_judgeNum.setEnabled(true);
                    tv_remainPatternDepth.setText("0");
                    tv_remainPatternDepth.setEnabled(false);
                } else {
                    cb_judgeOther.setChecked(false);
                    tv_judgeNum.setEnabled(false);
                    tv_judgeNum.setText("1");
                    tv_remainPatternDepth.setEnabled(true);
                }
            }
        });//其他数量
        // Re-applies the box's own checked state on each click; save and update read the value
        // later through isChecked.
        cb_isProcessedByCompensate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_isProcessedByCompensate.isChecked()) {
                    cb_isProcessedByCompensate.setChecked(true);
                } else {
                    cb_isProcessedByCompensate.setChecked(false);
                }
            }
        });//赔付方式

    }


    /**
     * 获取明细数据
     */
    private void getDetailData() {
        // Loads the header and this detail for the edit and view modes; the GET_DATA branch fills
        // the form and, in edit mode, the ids.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("modelId", modelId);
        params.addBodyParameter("detailId", detailId);
        String url = base_url + "/PhoneComJudgeAction.do?method=getModelAndDetailOne";
        myProgressDialog.show();
        condition = GET_DATA;
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 获取配置信息
     */
    private void getSet() {
        // Fetches the settings flags. Its reply starts the rest of the chain, so this is the first
        // request in every mode except read-only view.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String url = base_url + "/ShComJudgeAction.do?method=getPessonlDeparmentClientSet";
        myProgressDialog.show();
        condition = GET_SET;
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 获取调取仓位下拉列表
     */
    private void getComstorageList() {
        // Requests the storage locations for the current comId; the reply fills the storage field
        // only when exactly one location comes back.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", comId);
        String url = base_url + "/PhoneComJudgeAction.do?method=getComStorageList";
        myProgressDialog.show();
        condition = GETCOMSTORAGELIST;
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 获取对应公司默认加载的质检员列表
     */
    private void getDefaultComPersonnelList() {
        // Asks for the default inspector; the reply either ends the chain or continues it with the
        // storage list.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String url = base_url + "/PhoneComJudgeAction.do?method=getDefaultComPersonnelList";
        myProgressDialog.show();
        condition = DEFAULTCOMPERSONNEL;
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 根据配置获取部门信息
     */
    private void getDepartmentBySet() {
        // Sent after a client is picked; the reply replaces the department and staff member with
        // the ones the server links to that client.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("clientId", clientId);
        String url = base_url + "/PhoneComJudgeAction.do?method=getDepartmentBySet";
        myProgressDialog.show();
        condition = GETDEPARTMENTBYSET;
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 选择商品时获取相关信息
     */
    private void getGoodsInfoWithModeId() {
        // Fetches tread depth and per-millimetre charge for the chosen goods. When the dialog is
        // already up from an earlier step of a chain it stays; otherwise the lighter inline
        // spinner is shown, and the reply hides whichever is visible.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("goodsId", goodsId);
        params.addBodyParameter("modelId", modelId);
        params.addBodyParameter("dates", tv_dates.getText().toString());
        params.addBodyParameter("clientId", clientId);
        String url = base_url + "/PhoneComJudgeAction.do?method=getGoodsInfoWithModeId";
        if (!myProgressDialog.isShowing()) {
            rl_progress.setVisibility(View.VISIBLE);
        }
        condition = GETGOODSINFOWITHMODEID;
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 输入胎号时获取相关信息
     */
    private void getAllInfoByTyreNumByPhone() {
        // An empty tyre number clears the status label and sends nothing, and no lookup is made
        // until a client is chosen.
        if (TextUtils.isEmpty(tv_tyreNum.getText().toString())) {//胎号为空时清除对应状态
            tv_tyreNumStatus.setText("");
            return;
        }
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("mode", "add");
        // The tyre number is upper-cased here and in save and update, so lowercase input matches
        // the same tyre.
        params.addBodyParameter("tyreNum", tv_tyreNum.getText().toString().toUpperCase());
        params.addBodyParameter("dates", tv_dates.getText().toString());
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("goodsId", goodsId);
        String url = base_url + "/PhoneComJudgeAction.do?method=getAllInfoByTyreNumByPhone";
        if (!myProgressDialog.isShowing()) {
            rl_progress.setVisibility(View.VISIBLE);
        }
        condition = GETALLINFOBYTYRENUMBYPHONE;
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 获取不赔结果信息
     */
    private void getJudgeResultList() {
        // Fetches result entries whose property is "不赔" for the company. The reply caches the
        // first one in noResultBean, so later automatic switches need no request.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("property", "不赔");
        String url = base_url + "/PhoneComJudgeAction.do?method=getJudgeResultList";
        if (!myProgressDialog.isShowing()) {
            rl_progress.setVisibility(View.VISIBLE);
        }
        condition = THREEPACKS_IDENTIFY_GETJUDGERESULTLIST;
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 获取批次号
     */
    private void findNextBatchNum() {
        // Asks for the next batch number within the chosen batch; the reply writes it into
        // tv_oldBatchNum.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("oldBatchId", oldBatchId);
        String url = base_url + "/ShComReceiveOldGoodsDetailAction.do?method=findNextBatchNum";
        if (!myProgressDialog.isShowing()) {
            rl_progress.setVisibility(View.VISIBLE);
        }
        condition = FINDNEXTBATCHNUM;
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * Validates the required header and detail fields in order, stopping at the first gap with a
     * toast, then sends the whole header plus detail to save4Whole. The remaining-depth check is
     * skipped for inner tubes and flaps, and the cause check for results of type "待检".
     */
    private void save() {
        if (TextUtils.isEmpty(comId)) {
            ToastUtil.showShortToast("公司不能为空");
            return;
        }
        if (TextUtils.isEmpty(comDepartmentId)) {
            ToastUtil.showShortToast("部门不能为空");
            return;
        }
        if (TextUtils.isEmpty(clientId)) {
            ToastUtil.showShortToast("客户不能为空");
            return;
        }
        if (TextUtils.isEmpty(comPersonnelId)) {
            ToastUtil.showShortToast("职员不能为空");
            return;
        }
        if (TextUtils.isEmpty(comStorageId)) {
            ToastUtil.showShortToast("货位不能为空");
            return;
        }
        if (TextUtils.isEmpty(oldBatchId)) {
            ToastUtil.showShortToast("批次不能为空");
            return;
        }
        if (TextUtils.isEmpty(goodsId)) {
            ToastUtil.showShortToast("商品不能为空");
            return;
        }
        if (TextUtils.isEmpty(tv_tyreNum.getText().toString())) {
            ToastUtil.showShortToast("胎号不能为空");
            return;
        }
        if (!"内胎".equals(buildSortProperty) && !"垫带".equals(buildSortProperty)) {
            if (TextUtils.isEmpty(tv_remainPatternDepth.getText().toString())) {
                ToastUtil.showShortToast("余花不能为空");
                return;
            }
        }
        if (!"待检".equals(property)) {
            if (TextUtils.isEmpty(pathogenyId)) {
                ToastUtil.showShortToast("病因不能为空");
                return;
            }
        }
        if (TextUtils.isEmpty(judgeResultId)) {
            ToastUtil.showShortToast("结果不能为空");
            return;
        }
        if (TextUtils.isEmpty(comPersonnelIdDtl)) {
            ToastUtil.showShortToast("质检员不能为空");
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("modelId", modelId);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("comDepartmentId", comDepartmentId);
        params.addBodyParameter("dates", tv_dates.getText().toString());
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("comPersonnelId", comPersonnelId);
        params.addBodyParameter("comJudgeCessId", comJudgeCessId);
        params.addBodyParameter("comStorageId", comStorageId);
        params.addBodyParameter("oldBatchId", oldBatchId);
        params.addBodyParameter("oldBatchNum", tv_oldBatchNum.getText().toString());
        params.addBodyParameter("selfNumber", tv_selfNumber.getText().toString());
        params.addBodyParameter("goodsId", goodsId);
        params.addBodyParameter("tyreNum", tv_tyreNum.getText().toString().toUpperCase());
        params.addBodyParameter("tyreNumStatus", tv_tyreNumStatus.getText().toString());
        params.addBodyParameter("judgeOther", cb_judgeOther.isChecked() ? "1" : "0");
        params.addBodyParameter("judgeNum", tv_judgeNum.getText().toString());
        params.addBodyParameter("patternDepth", patternDepth);
        params.addBodyParameter("remainPatternDepth", tv_remainPatternDepth.getText().toString());
        params.addBodyParameter("comFreePatternDepth", tv_comFreePatternDepth.getText().toString());
        params.addBodyParameter("chargePatterdDepth", chargePatterdDepth);
        params.addBodyParameter("pathogenyId", pathogenyId);
        params.addBodyParameter("judgeResultId", judgeResultId);
        params.addBodyParameter("pathogenyExplain", tv_pathogenyExplain.getText().toString());
        params.addBodyParameter("comPersonnelIdDtl", comPersonnelIdDtl);
        params.addBodyParameter("shoePrice", tv_shoePrice.getText().toString());
        params.addBodyParameter("everyMillimeterCharge", everyMillimeterCharge);
        params.addBodyParameter("abrasionMoney", tv_abrasionMoney.getText().toString());
        params.addBodyParameter("cpayforTyrePercent", tv_cpayforTyrePercent.getText().toString());
        params.addBodyParameter("discountMoney", tv_discountMoney.getText().toString());
        params.addBodyParameter("isProcessedByCompensate", cb_isProcessedByCompensate.isChecked() ? "1" : "");
        params.addBodyParameter("detailRemark", tv_detailRemark.getText().toString());
        params.addBodyParameter("freePatternDepth", freePatternDepth);//免赔花纹深度
        params.addBodyParameter("lowestAmendsPatternDepth", lowestAmendsPatternDepth);//最低赔花纹深度
        // Collects ids of all uploaded photos and videos, skipping the add tiles, as a comma list.
        // For example, photo ids 11 and 12 with video id 30 give "11,12,30," and the last comma is
        // cut off.
        StringBuilder ids = new StringBuilder();
        if (imageDatas.size() > 0) {
            for (int i = 0; i < imageDatas.size(); i++) {
                if (imageDatas.get(i) != null) {
                    ids.append(imageDatas.get(i).getImgId()).append(",");
                }
            }
        }
        if (videoDatas.size() > 0) {
            for (int i = 0; i < videoDatas.size(); i++) {
                if (videoDatas.get(i) != null) {
                    ids.append(videoDatas.get(i).getImgId()).append(",");
                }
            }
        }
        // With no uploaded media the builder stays empty and imgIds is not sent.
        if (!TextUtils.isEmpty(ids)) {
            params.addBodyParameter("imgIds", ids.substring(0, ids.length() - 1));
        }
        String url = base_url + "/PhoneComJudgeAction.do?method=save4Whole";
        condition = SAVE4WHOLE;
        myProgressDialog.show();
        netUtil.getNetGetRequest(url, params);
    }


    /**
     * Runs the same checks as save in a different order and sends the detail by its id (detailId)
     * to the update endpoint. Unlike save it sends no imgIds and no free or lowest depths; media
     * in this mode are attached to the detail as they upload, since detailId is set.
     */
    private void update() {
        if (TextUtils.isEmpty(comId)) {
            ToastUtil.showShortToast("公司不能为空");
            return;
        }
        if (TextUtils.isEmpty(comDepartmentId)) {
            ToastUtil.showShortToast("部门不能为空");
            return;
        }
        if (TextUtils.isEmpty(clientId)) {
            ToastUtil.showShortToast("客户不能为空");
            return;
        }
        if (TextUtils.isEmpty(comPersonnelId)) {
            ToastUtil.showShortToast("职员不能为空");
            return;
        }
        if (TextUtils.isEmpty(goodsId)) {
            ToastUtil.showShortToast("商品不能为空");
            return;
        }
        if (TextUtils.isEmpty(tv_tyreNum.getText().toString())) {
            ToastUtil.showShortToast("胎号不能为空");
            return;
        }
        if (TextUtils.isEmpty(comStorageId)) {
            ToastUtil.showShortToast("货位不能为空");
            return;
        }
        if (TextUtils.isEmpty(oldBatchId)) {
            ToastUtil.showShortToast("批次不能为空");
            return;
        }
        if (TextUtils.isEmpty(judgeResultId)) {
            ToastUtil.showShortToast("结果不能为空");
            return;
        }
        if (TextUtils.isEmpty(comPersonnelIdDtl)) {
            ToastUtil.showShortToast("质检员不能为空");
            return;
        }
        // As in save, this check asks for a cause unless the result type is "待检".
        if (!"待检".equals(property)) {
            if (TextUtils.isEmpty(pathogenyId)) {
                ToastUtil.showShortToast("病因不能为空");
                return;
            }
        }
        if (!"内胎".equals(buildSortProperty) && !"垫带".equals(buildSortProperty)) {
            if (TextUtils.isEmpty(tv_remainPatternDepth.getText().toString())) {
                ToastUtil.showShortToast("余花不能为空");
                return;
            }
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("modelId", modelId);
        params.addBodyParameter("id", detailId);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("comDepartmentId", comDepartmentId);
        params.addBodyParameter("dates", tv_dates.getText().toString());
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("comPersonnelId", comPersonnelId);
        params.addBodyParameter("comJudgeCessId", comJudgeCessId);
        params.addBodyParameter("comStorageId", comStorageId);
        params.addBodyParameter("oldBatchId", oldBatchId);
        params.addBodyParameter("oldBatchNum", tv_oldBatchNum.getText().toString());
        params.addBodyParameter("selfNumber", tv_selfNumber.getText().toString());
        params.addBodyParameter("goodsId", goodsId);
        params.addBodyParameter("tyreNum", tv_tyreNum.getText().toString().toUpperCase());
        params.addBodyParameter("tyreNumStatus", tv_tyreNumStatus.getText().toString());
        params.addBodyParameter("judgeOther", cb_judgeOther.isChecked() ? "1" : "0");
        params.addBodyParameter("judgeNum", tv_judgeNum.getText().toString());
        params.addBodyParameter("patternDepth", patternDepth);
        params.addBodyParameter("remainPatternDepth", tv_remainPatternDepth.getText().toString());
        params.addBodyParameter("comFreePatternDepth", tv_comFreePatternDepth.getText().toString());
        params.addBodyParameter("chargePatterdDepth", chargePatterdDepth);
        params.addBodyParameter("pathogenyId", pathogenyId);
        params.addBodyParameter("judgeResultId", judgeResultId);
        params.addBodyParameter("pathogenyExplain", tv_pathogenyExplain.getText().toString());
        params.addBodyParameter("comPersonnelIdDtl", comPersonnelIdDtl);
        params.addBodyParameter("shoePrice", tv_shoePrice.getText().toString());
        params.addBodyParameter("everyMillimeterCharge", everyMillimeterCharge);
        params.addBodyParameter("abrasionMoney", tv_abrasionMoney.getText().toString());
        params.addBodyParameter("cpayforTyrePercent", tv_cpayforTyrePercent.getText().toString());
        params.addBodyParameter("discountMoney", tv_discountMoney.getText().toString());
        params.addBodyParameter("isProcessedByCompensate", cb_isProcessedByCompensate.isChecked() ? "1" : "");
        params.addBodyParameter("detailRemark", tv_detailRemark.getText().toString());
        String url = base_url + "/PhoneComJudgeAction.do?method=update";
        condition = UPDATE;
        myProgressDialog.show();
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 网络接口监听器
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        /**
         * Handles every netUtil reply for this screen and picks the branch by the condition value
         * current at that moment. Replies that arrive after the activity starts finishing are
         * dropped so no views or dialogs are touched.
         */
        @Override
        public void onResponseSucceed(String result, String url) {
            if (isFinishing()) return;
            try {
                // Detail reply: shows the names of every field, then in edit mode also keeps the
                // ids so the pickers and save can use them. Media lists are rebuilt from the
                // reply, with the add tile placed before them in edit mode.
                if (condition == GET_DATA) {//请求明细数据
                    myProgressDialog.dismiss();
                    ThreePacksIdentifyDetailBean2 bean = ParseUtils.parseJson(result, ThreePacksIdentifyDetailBean2.class);
                    if (bean.getState().equals("1")) {
                        tv_dates.setText(bean.getDates());
                        tv_number.setText(bean.getNumber());
                        tv_comId.setText(bean.getComName());
                        tv_clientId.setText(bean.getClientName());
                        tv_comDepartmentId.setText(bean.getComDepartmentName());
                        tv_comPersonnelId.setText(bean.getComPersonnelName());
                        tv_comJudgeCessId.setText(bean.getCessName());
                        tv_comStorageId.setText(bean.getComStorageName());
                        tv_oldBatchId.setText(bean.getOldBatchName());
                        tv_oldBatchNum.setText(bean.getOldBatchNum());
                        tv_selfNumber.setText(bean.getSelfNumber());
                        tv_goodsId.setText(bean.getGoodsName());
                        tv_tyreNum.setText(bean.getTyreNum());
                        // Detail flags come back as "1" for checked; any other value leaves the
                        // box unchecked.
                        cb_judgeOther.setChecked(bean.getJudgeOther().equals("1"));
                        tv_judgeNum.setText(bean.getJudgeNum());
                        patternDepth = bean.getPatternDepth();
                        tv_remainPatternDepth.setText(bean.getRemainPatternDepth());
                        tv_comFreePatternDepth.setText(bean.getComFreePatternDepth());
                        chargePatterdDepth = bean.getChargePatterdDepth();
                        tv_pathogenyId.setText(bean.getPathogenyName());
                        tv_judgeResultId.setText(bean.getJudgeResultName());
                        tv_pathogenyExplain.setText(bean.getPathogenyExplain());
                        tv_comPersonnelIdDtl.setText(bean.getComPersonnelIdDtlName());
                        tv_shoePrice.setText(bean.getShoePrice());
                        everyMillimeterCharge = bean.getEveryMillimeterCharge();
                        tv_abrasionMoney.setText(bean.getAbrasionMoney());
                        tv_cpayforTyrePercent.setText(bean.getCpayforTyrePercent());
                        tv_discountMoney.setText(bean.getDiscountMoney());
                        cb_isProcessedByCompensate.setChecked(bean.getIsProcessedByCompensate().equals("1"));
                        tv_detailRemark.setText(bean.getDetailRemark());
                        tv_tyreNumStatus.setText(bean.getTyreNumStatus());
                        // Only the exact text "正确" (correct) is shown in green; any other status,
                        // including empty, is shown in red.
                        if ("正确".equals(bean.getTyreNumStatus())) {
                            tv_tyreNumStatus.setTextColor(getResources().getColor(R.color.green_normal));
                        } else {
                            tv_tyreNumStatus.setTextColor(getResources().getColor(R.color.red));
                        }
                        List<ImagePojo> imagePojos = bean.getImgArray();//图片
                        List<ImagePojo> videoPojos = bean.getVideoArray();//视频
                        // In edit mode the ids are needed because update sends ids, not names; the
                        // read-only view keeps only the display text.
                        if (!TextUtils.isEmpty(status) && status.equals("未提交")) {//未提交可以重新选择
                            comId = bean.getComId();
                            clientId = bean.getClientId();
                            comDepartmentId = bean.getComDepartmentId();
                            comPersonnelId = bean.getComPersonnelId();
                            comJudgeCessId = bean.getCessId();
                            comStorageId = bean.getComStorageId();
                            oldBatchId = bean.getOldBatchId();
                            goodsId = bean.getGoodsId();
                            pathogenyId = bean.getPathogenyId();
                            judgeResultId = bean.getJudgeResultId();
                            comPersonnelIdDtl = bean.getComPersonnelIdDtl();
                            lowestAmendsPatternDepth = bean.getLowestAmendsPatternDepth();//最低赔花纹深度
                            freePatternDepth = bean.getFreePatternDepth();//免赔花纹深度
                            // A saved detail with judge-other checked must reopen the count and
                            // keep the remaining depth locked, as the checkbox listener would.
                            if (cb_judgeOther.isChecked()) {
                                tv_judgeNum.setEnabled(true);
                                tv_remainPatternDepth.setEnabled(false);
                            }
                            // The watchers are attached after the loaded values have been set, so
                            // those values are not recalculated on load.
                            initInput();
                            // The add tiles are appended before the loaded media so they stay
                            // first, which the viewer's position shift depends on.
                            imageDatas.add(null);
                            videoDatas.add(null);
                            picAdapter.notifyDataSetChanged();
                            videoAdapter.notifyDataSetChanged();
                        }
                        // Photo URLs are stored as returned, while video paths below are prefixed
                        // with base_url because the player and the frame grabber need a full
                        // address.
                        if (imagePojos != null) {
                            for (int i = 0; i < imagePojos.size(); i++) {
                                ImageBean bean1 = new ImageBean();
                                bean1.setImgId(imagePojos.get(i).getImgId());
                                bean1.setImgUrl(imagePojos.get(i).getImg());
                                imageDatas.add(bean1);
                            }
                            picAdapter.notifyDataSetChanged();
                        }
                        if (videoPojos != null) {
                            for (int i = 0; i < videoPojos.size(); i++) {
                                ImageBean bean1 = new ImageBean();
                                bean1.setImgId(videoPojos.get(i).getImgId());
                                bean1.setImgUrl(base_url + videoPojos.get(i).getImg());
                                videoDatas.add(bean1);
                            }
                            // Covers are grabbed on a background thread; mHandler message 2
                            // refreshes the grid once frames arrive.
                            getVideoCover();
                            videoAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ZCUtils.showMsg(ThreePacksIdentifyAddActivity.this, bean.getMessage());
                    }
                } else if (condition == GET_SET) {//请求配置
                    JSONObject object = new JSONObject(result);
                    if (object.getString("state").equals("1")) {
                        dpSet = object.getString("dpSet");
                        dcSet = object.getString("dcSet");
                        pcSet = object.getString("pcSet");
                        dtSet = object.getString("dtSet");
                        cdSet = object.getString("cdSet");
                        isByTyrenum = object.getString("isByTyrenum");
                        peitaiSign = object.getString("peitaiSign");
                        defaultComDepartment = object.getString("defaultComDepartment");
                        defaultComDepartment2 = object.getString("defaultComDepartment2");
                        // When counting is not by tyre number, each detail counts one tyre by
                        // default.
                        if (!isByTyrenum.equals("1")) {
                            tv_judgeNum.setText("1");
                        }
                        if (object.has("resttingGoodsInfo")) {
                            resttingGoodsInfo = object.getString("resttingGoodsInfo");
                        }
                        if (object.has("defaultJudgeResult")) {
                            defaultJudgeResult = object.getString("defaultJudgeResult");
                        }
                        if (object.has("isShowShoePriceDiscountMoney")) {
                            isShowShoePriceDiscountMoney = object.getString("isShowShoePriceDiscountMoney");
                        }
                        if (!TextUtils.isEmpty(isShowShoePriceDiscountMoney) && isShowShoePriceDiscountMoney.equals("1")) {
                            ll_shoePrice.setVisibility(View.VISIBLE);
                        } else {
                            ll_shoePrice.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.showShortToast(object.getString("message"));
                    }
                    // This call happens whether or not the settings call succeeded, so the chain
                    // continues either way: edit mode loads the detail, the other modes ask for
                    // the default inspector.
                    if (!TextUtils.isEmpty(status) && status.equals("未提交")) {//未提交可以重新选择
                        getDetailData();
                    } else {
                        getDefaultComPersonnelList();
                    }
                } else if (condition == DEFAULTCOMPERSONNEL) {//请求质检员
                    JSONObject object = new JSONObject(result);
                    if (object.getString("state").equals("1")) {
                        comPersonnelIdDtl = object.getString("comPersonnelIdDtl");
                        String comPersonnelIdDtlName = object.getString("comPersonnelIdDtlName");
                        tv_comPersonnelIdDtl.setText(comPersonnelIdDtlName);
                    } else {
                        ToastUtil.showShortToast(object.getString("message"));
                    }
                    if (!TextUtils.isEmpty(modelId) && (TextUtils.isEmpty(status) || !status.equals("增加一条"))) {
                        myProgressDialog.dismiss();
                    } else {
                        getComstorageList();
                    }
                } else if (condition == GETCOMSTORAGELIST) {//请求调取仓位
                    myProgressDialog.dismiss();
                    ClientListBean bean = ParseUtils.parseJson(result, ClientListBean.class);
                    if (bean.getState() == 1) {
                        List<ClientListBean.ResultEntity> resultEntities = bean.getResult();
                        // A single location is filled in automatically; with zero or several
                        // results the user must pick one.
                        if (resultEntities != null && resultEntities.size() == 1) {
                            comStorageId = resultEntities.get(0).getId();
                            tv_comStorageId.setText(resultEntities.get(0).getName());
                        }
                    } else {
                        ZCUtils.showMsg(ThreePacksIdentifyAddActivity.this, bean.getMessage());
                    }
                } else if (condition == GETDEPARTMENTBYSET) {//根据客户获取部门和职员
                    myProgressDialog.dismiss();
                    JSONObject object = new JSONObject(result);
                    if (object.getString("state").equals("1")) {
                        comPersonnelId = object.getString("comPersonnelId");
                        String comPersonnelName = object.getString("comPersonnelName");
                        tv_comPersonnelId.setText(comPersonnelName);
                        comDepartmentId = object.getString("comDepartmentId");
                        String comDepartmentName = object.getString("comDepartmentName");
                        tv_comDepartmentId.setText(comDepartmentName);
                    } else {
                        ToastUtil.showShortToast(object.getString("message"));
                    }
                } else if (condition == GETGOODSINFOWITHMODEID) {//选择商品后获取信息
                    JSONObject object = new JSONObject(result);
                    if (object.getString("state").equals("1")) {
                        patternDepth = object.getString("patternDepth");
                        everyMillimeterCharge = object.getString("everyMillimeterCharge");//每毫米收费
                        if (object.has("freePatternDepth")) {
                            freePatternDepth = object.getString("freePatternDepth");//免赔花纹深度
                        }
                        if (object.has("lowestAmendsPatternDepth")) {
                            lowestAmendsPatternDepth = object.getString("lowestAmendsPatternDepth");//最低赔花纹深度
                        }
                        updateChargePatterdDepth();
                        //修改磨损金额
                        double d = CalculateUtil.mul(null2zero(chargePatterdDepth), null2zero(everyMillimeterCharge)).doubleValue();
                        // Example: charged depth 8 and charge 3.5 per millimetre give 28.0.
                        // Writing the field fires textWatcher3, which recomputes the discount.
                        if (d >= 0) {
                            tv_abrasionMoney.setText(d + "");
                        } else {
                            tv_abrasionMoney.setText("0");
                        }
                    } else {
                        ToastUtil.showShortToast(object.getString("message"));
                    }
                    // After a save the flag is cleared and the batch number request follows,
                    // keeping the dialog up; otherwise both progress views are hidden.
                    if (needBatchNum) {
                        needBatchNum = false;
                        findNextBatchNum();
                    } else {
                        myProgressDialog.dismiss();
                        rl_progress.setVisibility(View.GONE);
                    }
                } else if (condition == GETALLINFOBYTYRENUMBYPHONE) {//根据胎号获取信息
                    JSONObject object = new JSONObject(result);
                    if (object.getString("state").equals("1")) {
                        // This local named status hides the mode field of the same name inside
                        // this block; it holds the tyre status text only.
                        String status = object.getString("result");
                        tv_tyreNumStatus.setText(status);
                        if (!TextUtils.isEmpty(status) && status.equals("正确")) {
                            tv_tyreNumStatus.setTextColor(getResources().getColor(R.color.green_normal));
                        } else {
                            tv_tyreNumStatus.setTextColor(getResources().getColor(R.color.red));
                        }
                        if (object.has("shoePrice")) {
                            String shoePrice = object.getString("shoePrice");
                            tv_shoePrice.setText(shoePrice);
                        }
                        if (object.has("lowestAmendsPatternDepth")) {
                            lowestAmendsPatternDepth = object.getString("lowestAmendsPatternDepth");//最低赔花纹深度
                        }
                        // Goods already chosen by the user are not replaced by the goods the tyre
                        // lookup returns.
                        if (TextUtils.isEmpty(goodsId)) {//未选择商品时使用返回的商品
                            goodsId = object.getString("goodsId");
                            String goodsName = object.getString("goodsName");
                            tv_goodsId.setText(goodsName);
                            if (!TextUtils.isEmpty(goodsId)) {
                                buildSortProperty = object.getString("buildSortProperty");
                                if (!TextUtils.isEmpty(buildSortProperty)) {
                                    // Inner tubes and flaps always count by quantity, so the
                                    // judge-other box is checked and the count opened.
                                    if (buildSortProperty.equals("内胎") || buildSortProperty.equals("垫带")) {
                                        cb_judgeOther.setChecked(true);
                                        tv_judgeNum.setEnabled(true);
                                    }
                                    // Prefill only when the tyre field is empty, so typed numbers
                                    // are never replaced.
                                    if (TextUtils.isEmpty(tv_tyreNum.getText().toString())) {
                                        if (buildSortProperty.equals("内胎")) {
                                            tv_tyreNum.setText("NT");
                                        } else if (buildSortProperty.equals("垫带")) {
                                            tv_tyreNum.setText("DD");
                                        }
                                    }
                                    // For other categories, and for empty categories below, the
                                    // isByTyrenum setting decides the box: "1" checks it, any
                                    // other value unchecks it and locks the count.
                                    if (!buildSortProperty.equals("内胎") && !buildSortProperty.equals("垫带")) {
                                        if (isByTyrenum.equals("1")) {
                                            cb_judgeOther.setChecked(true);
                                            tv_judgeNum.setEnabled(true);
                                        } else {
                                            cb_judgeOther.setChecked(false);
                                            tv_judgeNum.setEnabled(false);
                                        }
                                    }
                                } else {
                                    if (isByTyrenum.equals("1")) {
                                        cb_judgeOther.setChecked(true);
                                        tv_judgeNum.setEnabled(true);
                                    } else {
                                        cb_judgeOther.setChecked(false);
                                        tv_judgeNum.setEnabled(false);
                                    }
                                }
                                // Keeps remaining depth consistent with the box, as the checkbox
                                // listener does: forced to 0 and locked when checked, editable
                                // otherwise.
                                if (cb_judgeOther.isChecked()) {
                                    tv_remainPatternDepth.setText("0");
                                    tv_remainPatternDepth.setEnabled(false);
                                } else {
                                    tv_remainPatternDepth.setEnabled(true);
                                }
                                // Goods info is still needed to compute depths and charges, and
                                // its reply hides the progress views.
                                getGoodsInfoWithModeId();//查询该型号的花纹深度和每毫米收费
                            } else {
                                myProgressDialog.dismiss();
                                rl_progress.setVisibility(View.GONE);
                            }
                        } else {
                            myProgressDialog.dismiss();
                            rl_progress.setVisibility(View.GONE);
                        }
                    } else {
                        myProgressDialog.dismiss();
                        rl_progress.setVisibility(View.GONE);
                    }
                } else if (condition == THREEPACKS_IDENTIFY_GETJUDGERESULTLIST) {
                    myProgressDialog.dismiss();
                    rl_progress.setVisibility(View.GONE);
                    ClientListBean bean = ParseUtils.parseJson(result, ClientListBean.class);
                    if (bean.getState() == 1) {
                        List<ClientListBean.ResultEntity> resultEntities = bean.getResult();
                        if (resultEntities != null && resultEntities.size() > 0) {
                            noResultBean = resultEntities.get(0);
                            judgeResultId = noResultBean.getId();
                            tv_judgeResultId.setText(noResultBean.getName());
                            property = noResultBean.getProperty();
                            String payTyreWaySign = noResultBean.getPayTyreWaySign();
                            tv_abrasionMoney.setText("0");
                            tv_discountMoney.setText("0");
                            tv_abrasionMoney.setEnabled(false);
                            tv_discountMoney.setEnabled(false);
                            // The compensation box follows payTyreWaySign: "0" checks it, any
                            // other non-empty value unchecks it, and an empty value leaves it
                            // alone.
                            if (!TextUtils.isEmpty(payTyreWaySign)) {//payTyreWaySign为0时勾选
                                cb_isProcessedByCompensate.setChecked(payTyreWaySign.equals("0"));
                            }
                        }
                    }
                } else if (condition == FINDNEXTBATCHNUM) {
                    myProgressDialog.dismiss();
                    rl_progress.setVisibility(View.GONE);
                    JSONObject object = new JSONObject(result);
                    if (object.getString("state").equals("1")) {
                        tv_oldBatchNum.setText(object.getString("oldBatchNum"));
                    } else {
                        ToastUtil.showShortToast(object.getString("message"));
                    }
                } else if (condition == SAVE4WHOLE) {//保存
                    JSONObject object = new JSONObject(result);
                    if (object.getString("state").equals("1")) {
                        // From here on save sends this modelId, so further details join this
                        // header.
                        modelId = object.getString("modelId");
                        tv_number.setText(object.getString("number"));
                        // Media belong to the saved detail, so both lists restart with just their
                        // add tile and the pending upload queue is emptied.
                        imageDatas.clear();
                        filePaths.clear();
                        imageDatas.add(null);
                        picAdapter.notifyDataSetChanged();
                        videoDatas.clear();
                        videoDatas.add(null);
                        videoAdapter.notifyDataSetChanged();
                        tv_detailRemark.setText("");
                        tv_cpayforTyrePercent.setText("");
                        tv_tyreNum.setText("");
                        tv_shoePrice.setText(""); //鞋价
                        tv_tyreNumStatus.setText("");//胎号状态
                        tv_remainPatternDepth.setText("");
                        tv_judgeNum.setText("1");
                        tv_selfNumber.setText("");
                        cb_judgeOther.setChecked(false);
                        tv_comFreePatternDepth.setText("");
                        tv_pathogenyExplain.setText("");
                        // Goods are cleared when the resetting setting is "1"; otherwise they are
                        // kept and the category defaults below reapply to the now-empty tyre
                        // field.
                        if (!TextUtils.isEmpty(resttingGoodsInfo) && resttingGoodsInfo.equals("1")) {
                            tv_goodsId.setText("");
                            goodsId = "";
                            buildSortProperty = "";
                        } else {
                            // Same defaults as for a newly picked inner tube or flap: box checked,
                            // count open, tyre number prefilled with "NT" or "DD", remaining depth
                            // 0 and locked.
                            if (!TextUtils.isEmpty(buildSortProperty)) {
                                if (buildSortProperty.equals("内胎") || buildSortProperty.equals("垫带")) {
                                    cb_judgeOther.setChecked(true);
                                    tv_judgeNum.setEnabled(true);
                                }
                                if (TextUtils.isEmpty(tv_tyreNum.getText().toString())) {
                                    if (buildSortProperty.equals("内胎")) {
                                        tv_tyreNum.setText("NT");
                                    } else if (buildSortProperty.equals("垫带")) {
                                        tv_tyreNum.setText("DD");
                                    }
                                }
                                if (cb_judgeOther.isChecked()) {
                                    tv_remainPatternDepth.setText("0");
                                    tv_remainPatternDepth.setEnabled(false);
                                } else {
                                    tv_remainPatternDepth.setEnabled(true);
                                }
                            }
                        }
                        // The header is now saved, so its fields are locked for the remaining
                        // details.
                        tv_dates.setEnabled(false);
                        tv_comId.setEnabled(false);
                        tv_clientId.setEnabled(false);
                        tv_comDepartmentId.setEnabled(false);
                        tv_comPersonnelId.setEnabled(false);
                        tv_comJudgeCessId.setEnabled(false);
                        ToastUtil.showShortToast("保存成功");
                        // Result code 2 is set so the screen that opened this one knows data
                        // changed; the screen stays open for more details.
                        setResult(2);
                        // With goods kept, their info is fetched again and needBatchNum makes that
                        // reply chain into findNextBatchNum; without goods the batch number is
                        // fetched directly.
                        if (!TextUtils.isEmpty(goodsId)) {//判断商品是否为空
                            needBatchNum = true;
                            getGoodsInfoWithModeId();//查询花纹深度和每毫米收费
                        } else {
                            findNextBatchNum();
                        }

                    } else {
                        myProgressDialog.dismiss();
                        ToastUtil.showShortToast(object.getString("message"));
                    }
                } else if (condition == UPDATE) {//修改
                    myProgressDialog.dismiss();
                    JSONObject object = new JSONObject(result);
                    if (object.getString("state").equals("1")) {
                        ToastUtil.showShortToast("修改成功");
                        setResult(2);
                    } else {
                        ToastUtil.showShortToast(object.getString("message"));
                    }
                } else if (condition == ADD_FILE) {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getString("state").equals("1")) {
                        ImageBean bean = new ImageBean();
                        bean.setImgId(obj.getString("imgId"));
                        bean.setImgUrl(obj.getString("url"));
                        // Camera shots are temporary, so the uploaded file is removed before its
                        // path leaves the queue.
                        if (isCamera) {
                            Mutils.deleteSingleFile(ThreePacksIdentifyAddActivity.this, filePaths.get(0));
                        }
                        imageDatas.add(bean);
                        // The queue head is the path just uploaded; removing it makes index 0 the
                        // next file.
                        filePaths.remove(0);
                        // Queued photos after the first are loaded as reduced bitmaps before
                        // encoding; the grid is refreshed only once the queue is empty.
                        if (filePaths.size() > 0) {
                            //继续上传
                            String img = com.solrinix.app.photo.utils.ImageUtils.getImgString(
                                    com.solrinix.app.photo.utils.ImageUtils.getSmallBitmap(ThreePacksIdentifyAddActivity.this,
                                            filePaths.get(0)));
                            addFile(img);
                        } else {
                            myProgressDialog.dismiss();
                            picAdapter.notifyDataSetChanged();
                            ToastUtil.showShortToast("上传成功");
                        }
                    } else if (obj.has("message")) {
                        myProgressDialog.dismiss();
                        ToastUtil.showShortToast(obj.getString("message"));
                    }
                } else if (condition == DELETE_FILE) {
                    myProgressDialog.dismiss();
                    JSONObject obj = new JSONObject(result);
                    if (obj.getString("state").equals("1")) {
                        // Removes the tile chosen by the long press; deletePosition is not changed
                        // between the dialog and this reply.
                        imageDatas.remove(deletePosition);
                        picAdapter.notifyDataSetChanged();
                        ToastUtil.showShortToast("删除成功");
                    } else if (obj.has("message")) {
                        ToastUtil.showShortToast(obj.getString("message"));
                    }
                } else if (condition == DELETE_VIDEO_FILE) {
                    myProgressDialog.dismiss();
                    JSONObject obj = new JSONObject(result);
                    if (obj.getString("state").equals("1")) {
                        videoDatas.remove(deletePosition);
                        videoAdapter.notifyDataSetChanged();
                        ToastUtil.showShortToast("删除成功");
                    } else if (obj.has("message")) {
                        ToastUtil.showShortToast(obj.getString("message"));
                    }
                }

            } catch (Exception e) {
                // Every exception while parsing a response, such as a JSON error or a null bean,
                // is shown as a login timeout; the check keeps a second dialog from being built
                // while one is showing.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showAlertDialog();
                    // The dialog cannot be dismissed except by its only button, whose click
                    // compares the message text and closes all activities.
                    mButtonNO.setVisibility(View.GONE);
                    alertDialog.setCancelable(false);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        /**
         * Transport failures hide both progress views and map error text containing "timed out",
         * "TimeoutException" or "refused" to fixed messages; any other error text is shown as it
         * is.
         */
        @Override
        public void onResponseFailure(String error, String url) {
            if(isFinishing()) return;
            myProgressDialog.dismiss();
            rl_progress.setVisibility(View.GONE);
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(ThreePacksIdentifyAddActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(ThreePacksIdentifyAddActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ThreePacksIdentifyAddActivity.this, error);
            }
        }

    }

    /**
     * Drops the activity's reference to the listener before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        myOnResponseListener = null;
        super.onDestroy();
    }

    /**
     * Central click handler for the base bar, the picker fields and the shared alert dialog. Each
     * picker is a ClientInfoQueryActivity started with a title and a request code that
     * onActivityResult maps back to a field.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_baseactivity_operate:
                // The same button saves or updates depending on its text, which initData sets to
                // "修改" in edit mode.
                if (mTextViewOperate.getText().equals("保存")) {
                    save();
                } else if (mTextViewOperate.getText().toString().equals("修改")) {
                    update();
                }
                break;
            case R.id.tv_dates:
                DateTimePickDialogUtil dialogUtil = new DateTimePickDialogUtil(this, tv_dates.getText().toString());
                dialogUtil.dateTimePicKDialog(tv_dates, null);
                break;
            // Company picker, code 1. Picking a company clears the fields that depend on it.
            case R.id.tv_comId:
                Intent intent1 = new Intent(this, ClientInfoQueryActivity.class);
                intent1.putExtra("QUERYACTIVITY", true);
                intent1.putExtra("QUERYTITLE", "公司");
                startActivityForResult(intent1, 1);
                break;
            case R.id.tv_clientId:
                // Client, department and staff pickers need a company first, since their lists are
                // filtered by comId.
                if (TextUtils.isEmpty(comId)) {
                    ToastUtil.showShortToast("请先选择公司");
                    return;
                }
                Intent intent2 = new Intent(this, ClientInfoQueryActivity.class);
                intent2.putExtra("QUERYACTIVITY", true);
                intent2.putExtra("depIds", comDepartmentId);
                intent2.putExtra("comId", comId);
                intent2.putExtra("QUERYTITLE", "客户(2)");
                intent2.putExtra("TITLE1", "客户(2)");
                startActivityForResult(intent2, 4);
                break;
            case R.id.tv_comDepartmentId:
                if (TextUtils.isEmpty(comId)) {
                    ToastUtil.showShortToast("请先选择公司");
                    return;
                }
                Intent intent3 = new Intent(this, ClientInfoQueryActivity.class);
                intent3.putExtra("QUERYACTIVITY", true);
                intent3.putExtra("QUERYTITLE", "部门");
                intent3.putExtra("TITLE1", "部门5");
                intent3.putExtra("comId", comId);
                startActivityForResult(intent3, 2);
                break;
            case R.id.tv_comPersonnelId:
                if (TextUtils.isEmpty(comId)) {
                    ToastUtil.showShortToast("请先选择公司");
                    return;
                }
                Intent intent4 = new Intent(this, ClientInfoQueryActivity.class);
                intent4.putExtra("QUERYACTIVITY", true);
                intent4.putExtra("QUERYTITLE", "职员");
                intent4.putExtra("TITLE1", "职员3");
                intent4.putExtra("comId", comId);
                intent4.putExtra("depIds", comDepartmentId);
                intent4.putExtra("clientId", clientId);
                startActivityForResult(intent4, 3);
                break;
            case R.id.tv_comJudgeCessId:
                Intent intent11 = new Intent(this, ClientInfoQueryActivity.class);
                intent11.putExtra("QUERYACTIVITY", true);
                intent11.putExtra("QUERYTITLE", "税率");
                startActivityForResult(intent11, 11);
                break;
            case R.id.tv_goodsId:
                // Goods can only be chosen after a client, because the goods reply and the tyre
                // lookup both send clientId.
                if (TextUtils.isEmpty(clientId)) {
                    ToastUtil.showShortToast("请先选择客户");
                    return;
                }
                Intent intent5 = new Intent(this, ClientInfoQueryActivity.class);
                intent5.putExtra("QUERYACTIVITY", true);
                intent5.putExtra("QUERYTITLE", "商品(2)");
                intent5.putExtra("TITLE1", "商品(2)");
                intent5.putExtra("comId", comId);
                intent5.putExtra("depIds", comDepartmentId);
                startActivityForResult(intent5, 5);
                break;
            case R.id.tv_comStorageId:
                Intent intent6 = new Intent(this, ClientInfoQueryActivity.class);
                intent6.putExtra("QUERYACTIVITY", true);
                intent6.putExtra("QUERYTITLE", "货位(2)");
                intent6.putExtra("TITLE1", "货位(2)");
                intent6.putExtra("comId", comId);
                startActivityForResult(intent6, 6);
                break;
            case R.id.tv_oldBatchId:
                Intent intent7 = new Intent(this, ClientInfoQueryActivity.class);
                intent7.putExtra("QUERYACTIVITY", true);
                intent7.putExtra("QUERYTITLE", "批次(2)");
                intent7.putExtra("TITLE1", "批次(2)");
                intent7.putExtra("comId", comId);
                startActivityForResult(intent7, 7);
                break;
            case R.id.tv_pathogenyId:
                Intent intent8 = new Intent(this, ClientInfoQueryActivity.class);
                intent8.putExtra("QUERYACTIVITY", true);
                intent8.putExtra("QUERYTITLE", "病因");
                intent8.putExtra("comId", comId);
                startActivityForResult(intent8, 8);
                break;
            case R.id.tv_comPersonnelIdDtl:
                Intent intent9 = new Intent(this, ClientInfoQueryActivity.class);
                intent9.putExtra("QUERYACTIVITY", true);
                intent9.putExtra("QUERYTITLE", "质检员");
                startActivityForResult(intent9, 10);
                break;
            case R.id.tv_judgeResultId:
                Intent intent10 = new Intent(this, ClientInfoQueryActivity.class);
                intent10.putExtra("QUERYACTIVITY", true);
                intent10.putExtra("QUERYTITLE", "结果");
                intent10.putExtra("comId", comId);
                startActivityForResult(intent10, 9);
                break;
            // The alert dialog is reused for the timeout, photo delete and video delete prompts,
            // so the action is chosen by comparing the message text with the exact strings set
            // when it was shown.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                if ("登录超时请重新登录".equals(mTextViewMsg.getText().toString())) {
                    activityManager.finishAllActivity();
                } else if ("是否删除当前图片？".equals(mTextViewMsg.getText().toString())) {
                    deleteFile();
                } else if ("是否删除当前视频？".equals(mTextViewMsg.getText().toString())) {
                    deleteVideoFile();
                }
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }
    }

    /**
     * Applies the choice from each picker, which reports success with result code 2, and starts
     * the follow-up request where needed. The two media codes use RESULT_OK from the media picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new company invalidates department, staff, client, goods, storage, result and the
        // cached no-compensation entry, which was fetched for the old company; the storage list is
        // then loaded for the new one.
        if (requestCode == 1 && resultCode == 2) {//公司
            comId = data.getStringExtra("Id");
            tv_comId.setText(data.getStringExtra("Name"));
            /***部门*/
            comDepartmentId = "";
            tv_comDepartmentId.setText("");
            /***职员*/
            comPersonnelId = "";
            tv_comPersonnelId.setText("");
            /***客户*/
            clientId = "";
            tv_clientId.setText("");
            /***商品*/
            goodsId = "";
            tv_goodsId.setText("");
            /***货位*/
            comStorageId = "";
            tv_comStorageId.setText("");
            noResultBean = null;
            judgeResultId = "";
            tv_judgeResultId.setText("");
            property = "";
            getComstorageList();
        } else if (requestCode == 2 && resultCode == 2) {//部门
            comDepartmentId = data.getStringExtra("Id");
            tv_comDepartmentId.setText(data.getStringExtra("Name"));

            // dcSet and dpSet come from the settings response, so they stay null until that
            // response succeeds.
            if ("1".equals(dcSet)) {
                //后台设置了时清空客户
                clientId = "";
                tv_clientId.setText("");
            }

            if ("1".equals(dpSet)) {
                //后台设置了时清空职员
                comPersonnelId = "";
                tv_comPersonnelId.setText("");
            }

        } else if (requestCode == 3 && resultCode == 2) {//职员
            comPersonnelId = data.getStringExtra("Id");
            tv_comPersonnelId.setText(data.getStringExtra("Name"));

            String depId = data.getStringExtra("DepId");
            String depName = data.getStringExtra("DepName");
            //如果有返回部门，置改变部门值
            if (!TextUtils.isEmpty(depId)) {
                comDepartmentId = depId;
                tv_comDepartmentId.setText(depName);
            }
        } else if (requestCode == 4 && resultCode == 2) {//客户
            clientId = data.getStringExtra("Id");
            tv_clientId.setText(data.getStringExtra("Name"));
            getDepartmentBySet();//获取对应客户的部门和职员
        } else if (requestCode == 5 && resultCode == 2) {//商品
            goodsId = data.getStringExtra("Id");
            tv_goodsId.setText(data.getStringExtra("Name"));
            buildSortProperty = data.getStringExtra("buildSortProperty");
            if (!TextUtils.isEmpty(buildSortProperty)) {
                if (buildSortProperty.equals("内胎") || buildSortProperty.equals("垫带")) {
                    cb_judgeOther.setChecked(true);
                    tv_judgeNum.setEnabled(true);
                }
                //胎号为空时按商品类别预填胎号
                if (TextUtils.isEmpty(tv_tyreNum.getText().toString())) {
                    if (buildSortProperty.equals("内胎")) {
                        tv_tyreNum.setText("NT");
                    } else if (buildSortProperty.equals("垫带")) {
                        tv_tyreNum.setText("DD");
                    }
                }
                // For categories other than inner tube and flap, isByTyrenum "1" checks the box
                // and any other value unchecks it.
                if (!buildSortProperty.equals("内胎") && !buildSortProperty.equals("垫带")) {
                    if (isByTyrenum.equals("1")) {
                        cb_judgeOther.setChecked(true);
                        tv_judgeNum.setEnabled(true);
                    } else {
                        cb_judgeOther.setChecked(false);
                        tv_judgeNum.setEnabled(false);
                    }
                }
            } else {
                if (isByTyrenum.equals("1")) {
                    cb_judgeOther.setChecked(true);
                    tv_judgeNum.setEnabled(true);
                } else {
                    cb_judgeOther.setChecked(false);
                    tv_judgeNum.setEnabled(false);
                }
            }
            if (cb_judgeOther.isChecked()) {
                tv_remainPatternDepth.setText("0");
                tv_remainPatternDepth.setEnabled(false);
            } else {
                tv_remainPatternDepth.setEnabled(true);
            }
            getGoodsInfoWithModeId();
        } else if (requestCode == 6 && resultCode == 2) {//货位
            comStorageId = data.getStringExtra("Id");
            tv_comStorageId.setText(data.getStringExtra("Name"));
        } else if (requestCode == 7 && resultCode == 2) {//批次
            oldBatchId = data.getStringExtra("Id");
            tv_oldBatchId.setText(data.getStringExtra("Name"));
            findNextBatchNum();
        } else if (requestCode == 8 && resultCode == 2) {//病因
            pathogenyId = data.getStringExtra("Id");
            tv_pathogenyId.setText(data.getStringExtra("Name"));
        } else if (requestCode == 9 && resultCode == 2) {//结果
            judgeResultId = data.getStringExtra("Id");
            tv_judgeResultId.setText(data.getStringExtra("Name"));

            property = data.getStringExtra("property");
            String payTyreWaySign = data.getStringExtra("payTyreWaySign");
            if (!TextUtils.isEmpty(property)) {
                if (property.equals("不赔") || property.equals("待检")) {
                    //不赔和待检都是磨损金额和折扣金额为0
                    tv_abrasionMoney.setText("0");
                    tv_discountMoney.setText("0");
                    tv_abrasionMoney.setEnabled(false);
                    tv_discountMoney.setEnabled(false);
                } else {
                    tv_abrasionMoney.setEnabled(true);
                    tv_discountMoney.setEnabled(true);
                    // Setting the shoe price to its own text fires textWatcher3, so the discount
                    // is recalculated for the unlocked fields.
                    tv_shoePrice.setText(tv_shoePrice.getText().toString());
                    //修改磨损金额
                    double d = CalculateUtil.mul(null2zero(chargePatterdDepth), null2zero(everyMillimeterCharge)).doubleValue();
                    if (d >= 0) {
                        tv_abrasionMoney.setText(d + "");
                    } else {
                        tv_abrasionMoney.setText("0");
                    }
                }
            } else {
                tv_abrasionMoney.setEnabled(true);
                tv_discountMoney.setEnabled(true);
                tv_shoePrice.setText(tv_shoePrice.getText().toString());
                //修改磨损金额
                double d = CalculateUtil.mul(null2zero(chargePatterdDepth), null2zero(everyMillimeterCharge)).doubleValue();
                if (d >= 0) {
                    tv_abrasionMoney.setText(d + "");
                } else {
                    tv_abrasionMoney.setText("0");
                }
            }
            // As with the cached entry, "0" checks the compensation box and any other non-empty
            // value unchecks it.
            if (!TextUtils.isEmpty(payTyreWaySign)) {//payTyreWaySign为0时勾选
                cb_isProcessedByCompensate.setChecked(payTyreWaySign.equals("0"));
            }
        } else if (requestCode == 10 && resultCode == 2) {//质检员
            comPersonnelIdDtl = data.getStringExtra("Id");
            tv_comPersonnelIdDtl.setText(data.getStringExtra("Name"));
        } else if (requestCode == 11 && resultCode == 2) {//税率
            comJudgeCessId = data.getStringExtra("Id");
            tv_comJudgeCessId.setText(data.getStringExtra("Name"));
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            filePaths.clear();
            final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    String path = selectList.get(i).getCompressPath();
                    String path_1 = selectList.get(i).getRealPath();
                    String path_2 = selectList.get(i).getPath();
                    // Path choice per file: the compressed path if set, else the real path, else
                    // the plain path, else "". For example, an empty compressed path with a real
                    // path "/a.jpg" gives "/a.jpg".
                    String pathStr = TextUtils.isEmpty(path) ? path_1 : path;
                    String pathCamera = TextUtils.isEmpty(pathStr) ? (TextUtils.isEmpty(path_2) ? "" : path_2) : pathStr;
                    filePaths.add(pathCamera);
                }
                // The first photo is loaded in full through the utility library's getBitmap,
                // unlike later queue entries, which are reduced first.
                addFile(com.solrinix.app.photo.utils.ImageUtils.getImgString(ImageUtils.getBitmap(filePaths.get(0))));
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                myProgressDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String path = selectList.get(0).getCompressPath();
                        String path_1 = selectList.get(0).getRealPath();
                        String path_2 = selectList.get(0).getPath();
                        String pathStr = TextUtils.isEmpty(path) ? path_1 : path;
                        String pathCamera = TextUtils.isEmpty(pathStr) ? (TextUtils.isEmpty(path_2) ? "" : path_2) : pathStr;
                        savePolice(pathCamera);
                    }
                }).start();
            }
        }
    }

    /**
     * 上传图片  tokenId	String	令牌编号
     * imgData	String	图片内容字符串
     * detailId 明细号 若是明细保存图片,则需传有此值
     *
     * @param img 图片内容字符串
     */
    private void addFile(String img) {
        condition = ADD_FILE;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("imgData", img);
        if (!TextUtils.isEmpty(detailId)) {
            params.addBodyParameter("detailId", detailId);
            String url = base_url + "/PhoneComJudgeAction.do?method=saveSingleImg";
            netUtil.getNetGetRequest(url, params);
        } else {
            String url = base_url + "/PhoneComJudgeAction.do?method=saveFileNew";
            netUtil.getNetGetRequest(url, params);
        }
    }

    /**
     * 删除图片  tokenId	String	令牌编号
     * imgId	String	图片编号
     * detailId 明细号 若是明细保存图片,则需传有此值
     */

    private void deleteFile() {
        // Deletes the photo at deletePosition on the server; the tile is removed only when the
        // reply reports success.
        condition = DELETE_FILE;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("imgId", imageDatas.get(deletePosition).getImgId());
        if (!TextUtils.isEmpty(detailId)) {
            params.addBodyParameter("detailId", detailId);
            String url = base_url + "/PhoneComJudgeAction.do?method=deleteSingleImg";
            netUtil.getNetGetRequest(url, params);
        } else {
            String url = base_url + "/PhoneComJudgeAction.do?method=deleteFileNew";
            netUtil.getNetGetRequest(url, params);
        }
    }

    /**
     * 删除视频
     * tokenId	String	令牌编号
     * imgId	String	图片编号
     * detailId 明细号 若是明细保存图片,则需传有此值
     */
    private void deleteVideoFile() {
        // Same as deleteFile for the video list; it uses the same endpoints and sends the video's
        // id as imgId.
        condition = DELETE_VIDEO_FILE;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("imgId", videoDatas.get(deletePosition).getImgId());
        if (!TextUtils.isEmpty(detailId)) {
            params.addBodyParameter("detailId", detailId);
            String url = base_url + "/PhoneComJudgeAction.do?method=deleteSingleImg";
            netUtil.getNetGetRequest(url, params);
        } else {
            String url = base_url + "/PhoneComJudgeAction.do?method=deleteFileNew";
            netUtil.getNetGetRequest(url, params);
        }
    }

    /**
     * 上传视频
     *
     * @param path 视频文件路径
     */
    private void savePolice(final String path) {
        // Uploads one video file with FileUploader, using the same two endpoints as photos and the
        // token in the query string. The outcome goes to mHandler: what 0 with the local path on
        // success, what 1 with the server message on state 0.
        if (path == null) {
            return;
        }
        File file = new File(path);
        HashMap params = new HashMap();
        String uploadUrl;
        if (!TextUtils.isEmpty(detailId)) {
            params.put("detailId", detailId);
            uploadUrl = base_url + "/PhoneComJudgeAction.do?method=saveSingleImg";
        } else {
            uploadUrl = base_url + "/PhoneComJudgeAction.do?method=saveFileNew";
        }
        FileUploader.upload(uploadUrl + "&tokenId=" + tokenId, file, params, new FileUploader.FileUploadListener() {
            @Override
            public void onFinish(int statusCode, String response, Map<String, List<String>> headers) {
                try {
                    JSONObject obj = new JSONObject(response);
                    int state = obj.getInt("state");
                    Message message = Message.obtain();
                    if (state == 1) {//成功
                        message.what = 0;
                        message.obj = path;
                        String imgId = obj.getString("imgId");
                        String url = obj.getString("url");
                        ImageBean bean = new ImageBean();
                        bean.setImgUrl(base_url + url);
                        bean.setImgId(imgId);
                        // The new entry is appended to videoDatas here; the grid is refreshed when
                        // mHandler handles message 0.
                        videoDatas.add(bean);
                    } else if (state == 0) {
                        //处理出错情况
                        String errorMessage = obj.getString("message");
                        message.what = 1;
                        message.obj = errorMessage;
                    }
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(long progress, double fraction) {

            }
        });
    }


    /**
     * Attaches the watchers. Depth fields feed textWatcher1, money fields feed textWatcher3, and
     * the tyre number feeds the debounced lookup, so values set before this call do not trigger
     * recalculation.
     */
    private void initInput() {
        tv_remainPatternDepth.addTextChangedListener(textWatcher1);
        tv_comFreePatternDepth.addTextChangedListener(textWatcher1);

        tv_shoePrice.addTextChangedListener(textWatcher3);
        tv_abrasionMoney.addTextChangedListener(textWatcher3);
        tv_cpayforTyrePercent.addTextChangedListener(textWatcher3);
        tv_tyreNum.addTextChangedListener(textWatcher4);
    }

    /**
     * 自动计算收费深度，磨损金额
     */
    TextWatcher textWatcher1 = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        // After any depth edit: recomputes the charged depth, writes the wear money, which in turn
        // fires textWatcher3 for the discount, then schedules or cancels the automatic
        // no-compensation check.
        public void afterTextChanged(Editable s) {
            //修改收费花纹深度
            String remainPatternDepth = tv_remainPatternDepth.getText().toString();
            updateChargePatterdDepth();
            //修改磨损金额
            double abrasionMoney = CalculateUtil.mul(null2zero(chargePatterdDepth), null2zero(everyMillimeterCharge)).doubleValue();
            if (abrasionMoney >= 0) {
                tv_abrasionMoney.setText(abrasionMoney + "");
            } else {
                tv_abrasionMoney.setText("0");
            }

            // The check runs only with both depths present and defaultJudgeResult "1". For
            // example, remaining 1.5 below lowest 2 posts the runnable 800 ms later; each further
            // edit restarts the delay, and any edit that fails these conditions cancels it.
            if (!TextUtils.isEmpty(remainPatternDepth) && !TextUtils.isEmpty(lowestAmendsPatternDepth)) {//只有不为空才赋值
                //验证余花:余花<最低赔花纹深度时延迟设置不赔结果
                if (!TextUtils.isEmpty(defaultJudgeResult) && defaultJudgeResult.equals("1")) {
                    double yh = Mutils.string2double(remainPatternDepth);
                    double zdh = Mutils.string2double(lowestAmendsPatternDepth);
                    if (yh < zdh) {
                        currentType = 1;
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.postDelayed(mRunnable, 800);
                    }
                } else {
                    mHandler.removeCallbacks(mRunnable);
                }
            } else {
                mHandler.removeCallbacks(mRunnable);
            }
        }
    };

    /**
     * 自动计算折让金额
     */
    TextWatcher textWatcher3 = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        // Recomputes the discount from shoe price, wear money and percentage. A percentage of 0,
        // empty or 100 gives shoe price minus wear money, floored at 0; any other percentage gives
        // shoe price times percentage over 100.
        public void afterTextChanged(Editable s) {
            //计算折让金额
            String shoePrice = tv_shoePrice.getText().toString();
            String abrasionMoney = tv_abrasionMoney.getText().toString();
            String cpayforTyrePercent = tv_cpayforTyrePercent.getText().toString();
            double payforPercent = string2double(cpayforTyrePercent);
            // Example: shoe price 500 and wear money 28 with an empty percentage give 472.0; shoe
            // price 500 with 80 percent gives 400.
            if (payforPercent == 0 || payforPercent == 100) {//输入为0时，100%
                //鞋价 - 磨损金额
                double d = CalculateUtil.sub(null2zero(shoePrice), null2zero(abrasionMoney)).doubleValue();
                String result = "0";
                if (d >= 0) {
                    result = "" + d;
                }
                tv_discountMoney.setText(result);
            } else {
                //(鞋价 * 折让百分比) / 100
                double discount = Arith.div(CalculateUtil.mul(null2zero(shoePrice), null2zero(cpayforTyrePercent)).doubleValue() + "", "100", 2);
                String result = "0";
                if (discount >= 0) {
                    result = discount + "";
                }
                tv_discountMoney.setText(result);
            }
        }
    };

    /**
     * Returns 0 for null, empty or unparsable text, so watchers never fail on partial input such
     * as "." or "-".
     */
    public double string2double(String s) {
        double value = 0;
        try {
            if (TextUtils.isEmpty(s)) {
                return 0;
            }
            value = Double.valueOf(s);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Maps null or empty text to "0" so the calculation helpers always get a number string.
     */
    public String null2zero(String s) {
        return TextUtils.isEmpty(s) ? "0" : s;
    }

    /**
     * Charged depth = tread depth − company free depth − remaining depth − free depth, floored at
     * 0. Example: tread 16, company free 2, remaining 5 and free 1 give 16−2=14, 14−5=9, 9−1=8, so
     * "8.0"; with remaining 15 the result would be −2 and is stored as "0".
     */
    private void updateChargePatterdDepth() {
        String remainPatternDepth = tv_remainPatternDepth.getText().toString();
        String comFreePatternDepth = tv_comFreePatternDepth.getText().toString();
        String depthLessComFree = "" + CalculateUtil.sub(null2zero(patternDepth), null2zero(comFreePatternDepth)).doubleValue();
        String wornLessComFree = "" + CalculateUtil.sub(depthLessComFree, null2zero(remainPatternDepth)).doubleValue();
        double compare = CalculateUtil.sub(wornLessComFree, null2zero(freePatternDepth)).doubleValue();
        if (compare >= 0) {
            chargePatterdDepth = compare + "";
        } else {
            chargePatterdDepth = "0";
        }
    }

    /**
     * Grabs the first frame of each video that has no cover yet on a background thread. The list
     * copy holds the same ImageBean objects as videoDatas, so the bitmaps land on the entries the
     * adapter shows, and message 2 refreshes the grid.
     */
    private void getVideoCover() {
        final List<ImageBean> items = new ArrayList<>(videoDatas);
        new Thread() {
            @Override
            public void run() {
                super.run();
                boolean isChange = false;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) != null && items.get(i).getBitmap() == null) {
                        Bitmap bitmap = Mutils.getVideoFirstFrame_Net(items.get(i).getImgUrl());
                        items.get(i).setBitmap(bitmap);
                        isChange = true;
                    }
                }
                if (isChange) {
                    mHandler.sendEmptyMessage(2);
                }
            }
        }.start();
    }

    /**
     * Schedules a tyre lookup 800 ms after typing stops.
     */
    TextWatcher textWatcher4 = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            //胎号输入后延迟查询胎号信息
            if (tv_tyreNum.hasFocus()) {
                // Only edits made while the field has focus count as typing; text set from code
                // while another field is focused sends no lookup. currentType 0 marks the shared
                // runnable as a tyre lookup.
                currentType = 0;
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 800);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Selects what mRunnable does: 0 for a tyre lookup, 1 for the remaining-depth check. Both
     * share one runnable, so posting one kind cancels a pending one of the other.
     */
    private int currentType;
    /**
     * Runs the delayed action chosen by currentType. The depth case checks its conditions again,
     * because the fields may have changed during the delay.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("hel", "run: " + currentType);
            if (currentType == 0) {
                getAllInfoByTyreNumByPhone();
            } else if (currentType == 1) {
                String remainPatternDepth = tv_remainPatternDepth.getText().toString();
                if (!TextUtils.isEmpty(remainPatternDepth) && !TextUtils.isEmpty(lowestAmendsPatternDepth)
                        && !TextUtils.isEmpty(defaultJudgeResult) && defaultJudgeResult.equals("1")) {
                    double yh = Mutils.string2double(remainPatternDepth);
                    double zdh = Mutils.string2double(lowestAmendsPatternDepth);
                    if (yh < zdh) {//余花<最低赔花纹深度时设置不赔结果
                        // With a cached no-compensation entry the result is switched at once;
                        // otherwise getJudgeResultList fetches it and its reply applies the same
                        // changes.
                        if (noResultBean != null) {//直接赋值不赔的值
                            judgeResultId = noResultBean.getId();
                            tv_judgeResultId.setText(noResultBean.getName());
                            property = noResultBean.getProperty();
                            String payTyreWaySign = noResultBean.getPayTyreWaySign();
                            tv_abrasionMoney.setText("0");
                            tv_discountMoney.setText("0");
                            tv_abrasionMoney.setEnabled(false);
                            tv_discountMoney.setEnabled(false);
                            if (!TextUtils.isEmpty(payTyreWaySign)) {//payTyreWaySign为0时勾选
                                cb_isProcessedByCompensate.setChecked(payTyreWaySign.equals("0"));
                            }
                        } else {
                            getJudgeResultList();
                        }
                    }
                }
            }
        }
    };

    /**
     * Receives results from the video upload and cover threads. It dismisses the progress dialog
     * for every message: 0 is a finished upload carrying the local path, 1 an error text, 2 covers
     * ready.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            myProgressDialog.dismiss();
            switch (msg.what) {
                case 0:
                    String path = msg.obj.toString();
                    // A camera recording is only a temporary file, so it is deleted once the
                    // server has it.
                    if (isCamera) {
                        Mutils.deleteSingleFile(ThreePacksIdentifyAddActivity.this, path);
                    }
                    // The uploaded video needs a cover, so frames are fetched before the grid
                    // shows it.
                    getVideoCover();
                    videoAdapter.notifyDataSetChanged();
                    ZCUtils.showMsg(ThreePacksIdentifyAddActivity.this, "上传成功");
                    break;
                case 1:
                    ZCUtils.showMsg(ThreePacksIdentifyAddActivity.this, msg.obj.toString());
                    break;
                case 2:
                    videoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * First "不赔" result entry for the current company, cached by the result-list reply and cleared
     * when the company changes.
     */
    private ClientListBean.ResultEntity noResultBean;

    /**
     * Offers camera or gallery for photos. Both report with PictureConfig.CHOOSE_REQUEST, and the
     * choice is recorded in isCamera so uploaded camera files can be deleted.
     */
    public void showPicturePopupWindow() {
        menuWindow = new SelectPicPopupWindow(ThreePacksIdentifyAddActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
                switch (v.getId()) {
                    case R.id.takePhotoBtn:
                        isCamera = true;
                        PictureSelector.create(ThreePacksIdentifyAddActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .isCompress(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.pickPhotoBtn:
                        isCamera = false;
                        // The gallery limit keeps the total at 9: with the add tile and 3 photos
                        // the size is 4, so up to 6 more can be picked.
                        PictureSelector.create(ThreePacksIdentifyAddActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .isCompress(true)
                                .imageSpanCount(4)
                                .maxSelectNum(10 - imageDatas.size())
                                .minSelectNum(1)
                                .isCamera(false)
                                .selectionMode(2)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.cancelBtn:
                        break;
                }
            }
        });
        //显示窗口
        menuWindow.showAtLocation((View) findViewById(R.id.ll_layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same popup for video with its first button relabelled, reporting with code 100. The gallery
     * allows a single file, matching the upload, which uses only the first result.
     */
    public void showVideoPopupWindow() {
        menuWindowVideo = new SelectPicPopupWindow(ThreePacksIdentifyAddActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindowVideo.dismiss();
                switch (v.getId()) {
                    case R.id.takePhotoBtn:
                        isCamera = true;
                        PictureSelector.create(ThreePacksIdentifyAddActivity.this)
                                .openCamera(PictureMimeType.ofVideo())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .isCompress(true)
                                .forResult(100);
                        break;
                    case R.id.pickPhotoBtn:
                        isCamera = false;
                        PictureSelector.create(ThreePacksIdentifyAddActivity.this)
                                .openGallery(PictureMimeType.ofVideo())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .isCompress(true)
                                .imageSpanCount(4)
                                .isCamera(false)
                                .selectionMode(1)
                                .forResult(100);
                        break;
                    case R.id.cancelBtn:
                        break;
                }
            }
        });
        menuWindowVideo.takePhotoBtn.setText("拍摄");
        //显示窗口
        menuWindowVideo.showAtLocation((View) findViewById(R.id.ll_layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
