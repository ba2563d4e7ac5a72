/*
 * Screen that creates a tyre claim-ledger record, or shows and edits an existing one passed in as
 * the CLAIMDETAIL extra. initData picks the mode, fills the form and wires the listeners. Picker
 * fields open a paged search dialog fed by getDataFromNet, and tyre-number, goods and batch
 * choices start lookups that refill the goods depth parameters and recompute the abrasion fee.
 * Each request stores its kind in the shared condition field and appends it to the address after
 * '#', and MyOnResponseListener switches on that tag to parse the reply. Photos upload one at a
 * time as they are picked, and the save or update request goes out only after the operate button's
 * checks pass.
 */
package com.solrinix.app.aftersale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.ClaimsBackBean;
import com.solrinix.app.bean.ClientDetailInfo;
import com.solrinix.app.bean.ClientFilterBean;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.photo.utils.UploadImageAdapter;
import com.solrinix.app.supportsale.ClientFilterAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：添加理赔台帐
 */
public class AddClaimsActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnTouchListener {
    @ViewInject(R.id.tv_goodsName)
    private TextView tvGoodsName;
    /**
     * Old batch name. Picking a batch stores its id in oldBatchId and then asks the server for the
     * batch's current number through getBatchNumber.
     */
    @ViewInject(R.id.tv_batch)
    private TextView tvBatch;
    /**
     * Batch number typed by the user and sent as oldBatchNum. It is disabled with its hint cleared
     * in read-only mode.
     */
    @ViewInject(R.id.et_batchNumber)
    private EditText etBatchNumber;
    /**
     * Tyre number. Losing focus sends getGoodsByTyreNum with the current text, and the save checks
     * require it to be non-empty.
     */
    @ViewInject(R.id.et_tireCode)
    private EditText etTireCode;
    /**
     * Symptom (pathogeny) name chosen in the SYMPTOM picker. The chosen id goes to pathogenyId,
     * which must be set before saving.
     */
    @ViewInject(R.id.tv_symPtom)
    private TextView tvSymPtom;
    /**
     * Remaining tread depth. setPoint limits it to four decimals, it is required before saving,
     * and it is subtracted in the fee formula.
     */
    @ViewInject(R.id.et_moreFlowers)
    private EditText etMoreFlowers;
    /**
     * Judgement result chosen in the IDENTITYRESULT picker. The chosen row's result property
     * decides whether the abrasion fee field is usable.
     */
    @ViewInject(R.id.tv_identityResult)
    private TextView tvIdentityResult;
    /**
     * Abrasion fee. It is written by each fee recalculation, can still be edited by hand, and is
     * limited to four decimals by setPoint.
     */
    @ViewInject(R.id.et_moSunFei)
    private EditText etMoSunFei;
    @ViewInject(R.id.et_remark)
    private EditText etRemark;
    /**
     * Photo grid backed by dataList through uploadImageAdapter. mItemClick handles taps and
     * mItemLongClick handles deletion.
     */
    @ViewInject(R.id.grid_upload_pictures)
    private HeaderGridView uploadGridView;
    /**
     * Shows "本次编号：" (this time's number) plus the batch number returned by GETSECONDBATCH. It is
     * hidden in read-only mode.
     */
    @ViewInject(R.id.tv_defultBatchNumber)
    private AdaptableTextView tvdefultBatchNumber;
    /**
     * Form container that isBack passes to BaseActivity's isEmpty to decide whether leaving needs
     * a confirmation.
     */
    @ViewInject(R.id.ll_table)
    private LinearLayout llTable;
    /**
     * Company name. Its id, gongsiID, scopes the client and storage pickers and the goods lookups.
     */
    @ViewInject(R.id.tv_gongsi)
    private TextView tvGongsi;
    /**
     * Client name. It is set by the CLIENT picker or by a tyre-number lookup that returns both a
     * client name and an id.
     */
    @ViewInject(R.id.tv_client)
    private TextView mTvClient;
    /**
     * Storage location name. The save check tests this text, not huoweiID, so text restored from
     * extras also passes.
     */
    @ViewInject(R.id.tv_huowei)
    private TextView mhuoweiTv;
    /**
     * Quality inspector name. New records start from the saved preference, and the INSPECTOR
     * picker can change it.
     */
    @ViewInject(R.id.tv_qualityInspector)
    private TextView tvQualityInspector;
    /**
     * Company free tread depth. It is subtracted in the fee formula and sent as
     * comFreePatternDepth.
     */
    @ViewInject(R.id.etFlowerDepth)
    private EditText mEtFlowerDepth;
    @ViewInject(R.id.symPtomTextEt)
    private EditText symPtomTextEt;
    /**
     * Self number, sent as selfNumber, or an empty string when blank.
     */
    @ViewInject(R.id.zibianhao)
    private EditText zibianhaoET;
    /**
     * Discount amount, sent as discountMoney, or an empty string when blank.
     */
    @ViewInject(R.id.et_zhekuanjine)
    private EditText et_zhekuanjine;
    /**
     * Tyre-number status text from GETGOODSBYTYRE, shown green when it is "正确" (correct) and red
     * otherwise.
     */
    @ViewInject(R.id.tireStart)
    private TextView tireStart;
   /**
    * Warning shown when the remaining tread is below lowestAmendsPatternDepth, and hidden
    * otherwise.
    */
   @ViewInject(com.chad.library.R.id.tv_prompt)
    private TextView tvPrompt;
    /**
     * Request kinds. Each request sets condition to one of these values and appends it to its
     * address after '#'. The response switch reads the value back from the tag, so every value
     * must stay distinct.
     */
    private final int ADDIMG = 1;
    private final int DELETEIMG = 2;
    private final int BATCH = 3;
    private final int SYMPTOM = 4;
    private final int IDENTITYRESULT = 5;
    private final int SAVECLAIM = 6;
    private final int ALERTCLAIM = 7;
    private final int GETIMGS = 8;
    private final int GETGOODSBYTYRE = 9;
    private final int GETSECONDBATCH = 16;
    private final int GETGOODSOLDDETAIL = 17;
    private final int GONGSI = 18;
    private final int CLIENT = 19;
    private final int HUOWEI = 20;
    private final int INSPECTOR = 21;
    /**
     * Endpoint addresses, all built from base_url in initData before any request can be made.
     */
    private String batch_url;
    String client_url;
    String gongsi_url;
    String huowei_url;
    private String batchnumber_url;
    private String pathogeny_url;
    private String judgeResult_url;
    private String addClaimsAddImg_url;
    private String addClaimsDeleteImg_url;
    private String alertClaimsAddImg_url;
    private String alertClaimsDeleteImg_url;
    private String addClaim_url;
    private String alertClaim_url;
    private String getImg_url;
    private String getGoodsByTyre_url;
    private String getGoodsOldDetail_url;
    private String mInspector_url;

    /**
     * Taken from the "ADD" intent extra. It chooses the new-record image endpoints, which send no
     * claim id, and makes back press ask for confirmation. It is read separately from whether
     * CLAIMDETAIL was passed.
     */
    private boolean isAdd;
    /**
     * True only for an existing claim whose canModify is "1". Only then are the claim date sent
     * with goods lookups and the add-photo placeholder added after images load.
     */
    private boolean isCanModify;
    /**
     * Set from each picker page reply. While false, onTouch swallows move events on the list so no
     * further page can be pulled.
     */
    private boolean filterHasMoreData;
    /**
     * Last page number requested by the open picker. Each picker opening and each search resets it
     * to 0, and getDataFromNet increments it before sending.
     */
    private int pagerNo;

    /**
     * Views of the picker dialog. showSelect re-binds them to a newly inflated layout each time it
     * opens.
     */
    private EditText mEditTextInput;
    private Button mButtonSearch;

    /**
     * Goods id, taken from the claim, the extras, ClaimGoodsActivity or a tyre lookup. It is
     * required before saving.
     */
    private String goodsId;
    private String pathogenyId;
    private String judgeResultId;
    /**
     * Chosen old batch id. It is required before saving and is the key for getBatchNumber.
     */
    private String oldBatchId;
    /**
     * Local path of the last picked photo. The ADDIMG reply stores it as the image shown in the
     * grid, so it is kept in the saved instance state across recreation.
     */
    private String filePath;
    /**
     * Goods tread parameters, held as numeric text. Each place that fills them substitutes "0" for
     * an empty value before the fee formula reads them.
     */
    private String patternDepth;
    private String lowestAmendsPatternDepth;
    private String freePatternDepth;
    private String everyMillimeterCharge;
    /**
     * Scratch copies of the free-depth and remaining-tread inputs, with "0" for blank, taken just
     * before each fee calculation.
     */
    private String mFlowerDepth;
    private String mRemainingFlower;
    /**
     * Server id of the claim being viewed or edited. It is sent with image loads, image changes in
     * edit mode, and the update.
     */
    private String id;
    /**
     * Claim date, read only for modifiable claims and sent as "date" with goods lookups while
     * isCanModify is true.
     */
    private String dates;

    /**
     * Grid items. A null at the head is the add-photo slot, and the add and delete handlers keep
     * at most six images, dropping the slot when the sixth arrives.
     */
    private LinkedList<ClientDetailInfo.ImageBackBean> dataList = new LinkedList<>();
    private UploadImageAdapter uploadImageAdapter;
    private PullToRefreshListView mRefreshListView;
    private ProgressBar mProgressBar;
    private List<ClientFilterBean.ResultBean> clientFilterList;
    private ClientFilterAdapter clientFilterAdapter;
    /**
     * Grid position of the image long-pressed for deletion, read by deleteImg and the DELETEIMG
     * reply.
     */
    private int operatorPosition;
    private ImageView mImageViewClear;
    /**
     * Reply handler registered on netUtil at the end of initData.
     */
    MyOnResponseListener myOnResponseListener = null;
    /**
     * Inspector id, starting at "" so the save request never carries null for a new record with no
     * saved preference.
     */
    String  mInspectorId = "";

    /**
     * Client id, starting at "". It is sent with tyre lookups and saves.
     */
    String clientID = "";
    private String gongsiID;
    String huoweiID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ViewUtils.inject must run before initView and initData, because both read the
        // @ViewInject fields.
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_addclaims);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        initView();
        initData();
    }

    private void initData() {
        // A missing "ADD" extra means false, which routes image uploads and deletions to the
        // endpoints that carry the claim id.
        isAdd = getIntent().getBooleanExtra("ADD", false);
        // All request addresses are fixed here. Their method query selects the server operation,
        // and the "#condition" suffix is added per request.
        addClaim_url = base_url + "/PhoneComJudgeRealAction.do?method=save";
        alertClaim_url = base_url + "/PhoneComJudgeRealAction.do?method=update";
        batch_url = base_url + "/PhoneComJudgeRealAction.do?method=getOldBatch";
        mInspector_url = base_url + "/PhoneComJudgeRealAction.do?method=getComPersonnel4AddJudge";
        batchnumber_url = base_url + "/PhoneComJudgeRealAction.do?method=getOldBatchNum4This";
        pathogeny_url = base_url + "/PhoneComJudgeRealAction.do?method=getPathogeny";
        judgeResult_url = base_url + "/PhoneComJudgeRealAction.do?method=getJudgeResult";
        addClaimsAddImg_url = base_url + "/PhoneComJudgeRealAction.do?method=saveFileNew";
        addClaimsDeleteImg_url = base_url + "/PhoneComJudgeRealAction.do?method=deleteFileNew";
        alertClaimsAddImg_url = base_url + "/PhoneComJudgeRealAction.do?method=saveFile";
        gongsi_url = base_url + "/MobilePhoneAction.do?method=getCom";
        client_url = base_url + "/MobilePhoneAction.do?method=getClient";
        huowei_url = base_url + "/MobilePhoneAction.do?method=getComStorageWithoutPurview";
        alertClaimsDeleteImg_url = base_url + "/PhoneComJudgeRealAction.do?method=deleteFile";
        getImg_url = base_url + "/PhoneComJudgeRealAction.do?method=phoneSearchOne";
        getGoodsByTyre_url=base_url+"/PhoneComJudgeRealAction.do?method=getGoodsByTyreNum";
        getGoodsOldDetail_url=base_url+"/PhoneComJudgeRealAction.do?method=getGoodsOldDetail";
        // The adapter shares dataList, so the reply handlers change the list and then only need
        // notifyDataSetChanged.
        uploadImageAdapter = new UploadImageAdapter(this, dataList);
        uploadGridView.setAdapter(uploadImageAdapter);
        // The tap listener is set in every mode, so images can be viewed even when the claim is
        // read-only.
        uploadGridView.setOnItemClickListener(mItemClick);

        // When the caller asks for it, the tyre-number field takes focus and the keyboard is
        // forced visible at once.
        if (getIntent().getBooleanExtra("showSoftInput", false)) {
            etTireCode.setFocusable(true);
            etTireCode.setFocusableInTouchMode(true);
            etTireCode.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        //设置小数点后4位
        setPoint(etMoreFlowers);
        // Both numeric fields keep at most four decimal places and are normalised against a lone
        // "." or leading zeros as they are typed.
        setPoint(etMoSunFei);
        // A claim passed in means view or edit mode. Its absence takes the add branch below,
        // whatever isAdd says.
        ClaimsBackBean.ClaimsBean claimsqqq = getIntent().getParcelableExtra("CLAIMDETAIL");
        if (claimsqqq != null) {
            symPtomTextEt.setText(TextUtils.isEmpty(claimsqqq.getPathogenyExplain()) ? "" : claimsqqq.getPathogenyExplain());
            et_zhekuanjine.setText(TextUtils.isEmpty(claimsqqq.getDiscountMoney()) ? "" : claimsqqq.getDiscountMoney());
            zibianhaoET.setText(claimsqqq.getSelfNumber()+"");
            huoweiID=claimsqqq.getComStorageId();
            mhuoweiTv.setText(claimsqqq.getComStorageName()+"");

            clientID=claimsqqq.getClientId();
            mTvClient.setText(claimsqqq.getClientName()+"");
            tvGongsi.setText(claimsqqq.getComName()+"");
            gongsiID=claimsqqq.getComId();

            tvQualityInspector.setText(claimsqqq.getComPersonnelName());
            mInspectorId=claimsqqq.getComPersonnelId();
            mEtFlowerDepth.setText(claimsqqq.getComFreePatternDepth());

            id = claimsqqq.getId();
            tvGoodsName.setText(claimsqqq.getGoodsName());
            goodsId = claimsqqq.getGoodsId();
            tvBatch.setText(claimsqqq.getOldBatchName());
            oldBatchId = claimsqqq.getOldBatchId();
            etBatchNumber.setText(claimsqqq.getOldBatchNum());
            // Puts the caret after the restored batch number so typing continues at its end.
            etBatchNumber.setSelection(claimsqqq.getOldBatchNum().toString().length());
            tvSymPtom.setText(claimsqqq.getPathogenyName());
            pathogenyId = claimsqqq.getPathogenyId();
            tvIdentityResult.setText(claimsqqq.getJudgeResultName());
            judgeResultId = claimsqqq.getJudgeResultId();
            //胎号,余花,理算费,备注
            if (!TextUtils.isEmpty(claimsqqq.getTyreNum())) {
                etTireCode.setText(claimsqqq.getTyreNum());
                etTireCode.setSelection(claimsqqq.getTyreNum().toString().length());
            }
            if (!TextUtils.isEmpty(claimsqqq.getRemainPatternDepth())) {
                etMoreFlowers.setText(claimsqqq.getRemainPatternDepth());
            }
            if (!TextUtils.isEmpty(claimsqqq.getAbrasionMoney())) {
                etMoSunFei.setText(claimsqqq.getAbrasionMoney());
                etMoSunFei.setSelection(etMoSunFei.getText().toString().length());
            }
            if (!TextUtils.isEmpty(claimsqqq.getRemark())) {
                etRemark.setText(claimsqqq.getRemark());
                etRemark.setSelection(claimsqqq.getRemark().toString().length());
            }

            // A result property of "待检" (pending inspection) or "不赔" (no compensation) has no
            // abrasion fee, so the fee field is disabled for it here.
            if (claimsqqq.getResultProperty().equals("待检") || claimsqqq.getResultProperty().equals("不赔")) {
                etMoSunFei.setEnabled(false);
            } else {
                etMoSunFei.setEnabled(true);
            }

            // canModify "1" makes the claim editable. Its stored tread parameters are copied in,
            // with "0" for each empty one, so the fee formula can use them before any goods
            // lookup.
            if (claimsqqq.getCanModify().equals("1")) {
                dates = claimsqqq.getDates();

                if (!TextUtils.isEmpty(claimsqqq.getPatternDepth())) {
                    patternDepth = claimsqqq.getPatternDepth();
                } else {
                    patternDepth = "0";
                }
                if (!TextUtils.isEmpty(claimsqqq.getLowestAmendsPatternDepth())) {
                    lowestAmendsPatternDepth = claimsqqq.getLowestAmendsPatternDepth();
                } else {
                    lowestAmendsPatternDepth = "0";
                }
                if (!TextUtils.isEmpty(claimsqqq.getFreePatternDepth())) {
                    freePatternDepth = claimsqqq.getFreePatternDepth();
                } else {
                    freePatternDepth = "0";
                }
                if (!TextUtils.isEmpty(claimsqqq.getEveryMillimeterCharge())) {
                    everyMillimeterCharge = claimsqqq.getEveryMillimeterCharge();
                } else {
                    everyMillimeterCharge = "0";


            }

            // From here on the editable mode matches the add branch: the title reads "修改理赔台帐"
            // (edit claim) and the operate button reads "修改", which saveOrAlertClaim turns into an
            // update.
            isCanModify = true;
                mTextViewTitle.setText("修改理赔台帐");
                mTextViewOperate.setVisibility(View.VISIBLE);
                mTextViewOperate.setText("修改");
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set from its minimum size before the arrow is attached.
                Drawable drawable = getResources().getDrawable(R.drawable.more_menu_right);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvGoodsName.setCompoundDrawables(null, null, drawable, null);
                tvBatch.setCompoundDrawables(null, null, drawable, null);
                tvGongsi.setCompoundDrawables(null, null, drawable, null);
                tvSymPtom.setCompoundDrawables(null, null, drawable, null);
                tvIdentityResult.setCompoundDrawables(null, null, drawable, null);
                etBatchNumber.setEnabled(true);
                etMoreFlowers.setEnabled(true);
                etTireCode.setEnabled(true);
                etMoSunFei.setEnabled(true);
                etRemark.setEnabled(true);
                // Long-press deletion and the picker click listeners are attached only in the
                // editable modes, so a read-only claim cannot be changed through them.
                uploadGridView.setOnItemLongClickListener(mItemLongClick);
                tvGoodsName.setOnClickListener(this);
                tvBatch.setOnClickListener(this);
                tvGongsi.setOnClickListener(this);
                mTvClient.setOnClickListener(this);
                mTvClient.setEnabled(true);
                mhuoweiTv.setOnClickListener(this);
                mhuoweiTv.setEnabled(true);
                tvSymPtom.setOnClickListener(this);
                tvIdentityResult.setOnClickListener(this);
                // The picker list and adapter exist only in the editable modes, which are the only
                // modes that can open a picker.
                clientFilterList = new ArrayList<>();
                clientFilterAdapter = new ClientFilterAdapter(this, clientFilterList);

            } else {
                // Read-only mode hides the operate button, disables the text fields and clears
                // their hints so empty fields show nothing.
                isCanModify = false;
                mTextViewOperate.setVisibility(View.GONE);
                mTextViewTitle.setText("理赔台帐详情");

                tvdefultBatchNumber.setVisibility(View.GONE);
                etMoreFlowers.setEnabled(false);
                etMoreFlowers.setHint("");
                etBatchNumber.setEnabled(false);
                etBatchNumber.setHint("");
                etTireCode.setEnabled(false);
                etTireCode.setHint("");
                etMoSunFei.setEnabled(false);
                etMoSunFei.setHint("");
                etRemark.setEnabled(false);
                etRemark.setHint("");
            }

            // The claim's stored images are loaded in every existing-claim mode. The GETIMGS reply
            // adds the add-photo slot only when the claim is editable.
            getImage();
        } else {
            //添加
            mTextViewTitle.setText("添加理赔台帐");
            mTextViewOperate.setVisibility(View.VISIBLE);
            mTextViewOperate.setText("保存");

            // New records default the inspector and company to the values saved under these
            // preference keys. An empty company name shows "请选择" (please choose).
            tvQualityInspector.setText(SpUtils.getInstance(this).getString("correlation_person",""));
            mInspectorId=SpUtils.getInstance(this).getString("correlation_id","");
            // 公司
            tvGongsi.setText(TextUtils.isEmpty(SpUtils.getInstance(this).getString("company_name", "")) ? "请选择" : SpUtils.getInstance(this).getString("company_name", ""));
            gongsiID=SpUtils.getInstance(this).getString("company_id", "");

            Drawable drawable = getResources().getDrawable(R.drawable.more_menu_right);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvGoodsName.setCompoundDrawables(null, null, drawable, null);
            tvBatch.setCompoundDrawables(null, null, drawable, null);
            tvGongsi.setCompoundDrawables(null, null, drawable, null);
            tvSymPtom.setCompoundDrawables(null, null, drawable, null);
            tvIdentityResult.setCompoundDrawables(null, null, drawable, null);
            etBatchNumber.setEnabled(true);
            etMoreFlowers.setEnabled(true);
            etTireCode.setEnabled(true);
            etMoSunFei.setEnabled(true);
            etRemark.setEnabled(true);
            // The null head entry is the add-photo slot: mItemClick starts takePhoto when the
            // tapped item is null.
            dataList.addFirst(null);
            uploadGridView.setOnItemLongClickListener(mItemLongClick);
            tvGoodsName.setOnClickListener(this);
            tvBatch.setOnClickListener(this);
            tvGongsi.setOnClickListener(this);
            tvSymPtom.setOnClickListener(this);
            mTvClient.setOnClickListener(this);
            mTvClient.setEnabled(true);
            mhuoweiTv.setOnClickListener(this);
            tvQualityInspector.setOnClickListener(this);
            mhuoweiTv.setEnabled(true);
            tvIdentityResult.setOnClickListener(this);


            clientFilterList = new ArrayList<>();
            clientFilterAdapter = new ClientFilterAdapter(this, clientFilterList);

            // A goods name in the extras means the previous save chose "continue adding". Goods,
            // batch and storage location are restored from the extras written by the alert OK
            // handler.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("goodsName"))) {
                tvGoodsName.setText(getIntent().getStringExtra("goodsName"));
                goodsId = getIntent().getStringExtra("goodsId");
                tvBatch.setText(getIntent().getStringExtra("batchName")+"");
                oldBatchId = getIntent().getStringExtra("oldBatchId");
                // The goodsId extra packs goods id and parameters as "id" + "dtdsn-" + six
                // comma-separated fields. For example, "G1dtdsn-2,10,3,5,H7,A-01" gives goodsId
                // G1, lowest depth 2, pattern depth 10, free depth 3, charge 5, storage id H7 and
                // storage name A-01.
                String[] goodsIdAndFields = getIntent().getStringExtra("goodsId").split("dtdsn-");
                goodsId = goodsIdAndFields[0];
                String[] fields = goodsIdAndFields[1].split(",");
                lowestAmendsPatternDepth =fields[0];
                patternDepth = fields[1];
                freePatternDepth = fields[2];
                everyMillimeterCharge = fields[3];
                huoweiID=fields[4];
                mhuoweiTv.setText(fields[5]);
                // Refreshes the current batch number for the restored batch, as a fresh batch pick
                // would.
                getBatchNumber();
            }

        }
        // The listener must be registered before the user can trigger requests, because netUtil
        // reports every reply through it.
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

        // Leaving the tyre-number field always starts a lookup, even when the text is blank, and
        // the reply fills client, company, goods and parameters.
        etTireCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus){
                        getGoodsByTyreNum(((EditText) v).getText().toString());
                    }
            }
        });

        // Leaving the remaining-tread field recomputes the prompt and the fee, but only once a
        // goods name is shown, because only then are the tread parameters meaningful.
        etMoreFlowers.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !TextUtils.isEmpty(tvGoodsName.getText().toString())) {

                    //判断etMoreFlowers 余花小于理算花纹深度lowestAmendsPatternDepth
                    if (lowestAmendsPatternDepth == null) {
                        lowestAmendsPatternDepth = "0";
                    }
                    if (TextUtils.isEmpty(mEtFlowerDepth.getText().toString())) {
                        mFlowerDepth = "0";
                    } else {
                        mFlowerDepth = mEtFlowerDepth.getText().toString();
                    }
                    if (TextUtils.isEmpty(((EditText) v).getText().toString())) {
                        mRemainingFlower = "0";
                    } else {
                        mRemainingFlower = ((EditText) v).getText().toString();
                    }
                    // lowestAmendsPatternDepth was defaulted to "0" just above, so parseDouble
                    // never receives null here. A remaining tread below it shows the warning
                    // prompt.
                    if (Mutils.string2double(mRemainingFlower) < Double.parseDouble(lowestAmendsPatternDepth)) {
                        tvPrompt.setVisibility(View.VISIBLE);
                    } else {
                        tvPrompt.setVisibility(View.GONE);
                    }

                    //理算费
                    Double zhibaoMoney = (Mutils.string2double(patternDepth) - Mutils.string2double(freePatternDepth) - Mutils.string2double(mFlowerDepth) - Mutils.string2double(mRemainingFlower)) * Mutils.string2double(everyMillimeterCharge);
                    // Fee = (pattern depth − free depth − company free depth − remaining tread) ×
                    // charge per millimetre. For example, (10 − 2 − 1 − 3) × 5 = 20, which is
                    // shown through ZCUtils.numberFormat4. Any result at or below zero shows
                    // "0.0".
                    if (zhibaoMoney <= 0) {
                        etMoSunFei.setText("0.0");
                    } else {
                        etMoSunFei.setText(ZCUtils.numberFormat4(zhibaoMoney) + "");
                    }
                }
            }
        });
        // Leaving the company free-depth field recomputes the same fee, but unlike the
        // remaining-tread listener it leaves the warning prompt unchanged.
        mEtFlowerDepth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                    @Override
                                                    public void onFocusChange(View v, boolean hasFocus) {
                                                        if (!hasFocus && !TextUtils.isEmpty(tvGoodsName.getText().toString())) {

                                                            if (lowestAmendsPatternDepth == null) {
                                                                lowestAmendsPatternDepth = "0";
                                                            }
                                                            if (TextUtils.isEmpty(((EditText) v).getText().toString())) {
                                                                mFlowerDepth = "0";
                                                            } else {
                                                                mFlowerDepth = ((EditText) v).getText().toString();
                                                            }
                                                            if (TextUtils.isEmpty(etMoreFlowers.getText().toString())) {
                                                                mRemainingFlower = "0";
                                                            } else {
                                                                mRemainingFlower = etMoreFlowers.getText().toString();
                                                            }
                    //理算费
                    Double zhibaoMoney = (Mutils.string2double(patternDepth) - Mutils.string2double(freePatternDepth) - Mutils.string2double(mRemainingFlower) - Mutils.string2double(mFlowerDepth)) * Mutils.string2double(everyMillimeterCharge);
                    // The same zero floor applies: a negative difference, such as a remaining
                    // tread deeper than the goods' depth, gives "0.0".
                    if (zhibaoMoney <= 0) {
                        etMoSunFei.setText("0.0");
                    } else {
                        etMoSunFei.setText(ZCUtils.numberFormat4(zhibaoMoney) + "");
                    }
                }
            }
        });
    }

    //胎号加载数据

    protected void getGoodsByTyreNum(String tyreNumber) {

        // Tyre lookup request. Company, client and goods are sent as currently known, with "" for
        // an empty client or goods, so the server can narrow the match.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        params.addBodyParameter("tyreNum", tyreNumber);
        params.addBodyParameter("comId", gongsiID);
        // Only modifiable existing claims carry their date. New records send no date.
        if (isCanModify) {
            params.addBodyParameter("date", dates);
        }
        params.addBodyParameter("clientId", TextUtils.isEmpty(clientID) ? "" : clientID);
        params.addBodyParameter("goodsId", TextUtils.isEmpty(goodsId) ? "" : goodsId);

        // The reply is parsed by the GETGOODSBYTYRE case, which fills every field it finds
        // non-empty in the result.
        condition = GETGOODSBYTYRE;
        netUtil.getNetGetRequest(getGoodsByTyre_url + "#" + condition, params);
    }

    /**
     * Loads the stored images of claim id and shows the progress dialog, which the reply handler
     * dismisses.
     */
    private void getImage() {
        condition = GETIMGS;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(getImg_url + "#" + condition, params);
    }

    private void initView() {
        // This screen does not use the base activity's radio group, so it is hidden.
        mRadioGroup.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Taps arriving too close together, as judged by ZCUtils.isFastClick, are ignored, so a
        // double tap cannot send a save twice.
        if (ZCUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_baseactivity_back:
                // In add mode, back goes through isBack, which may ask before discarding.
                // Otherwise it returns result 2 and closes.
                if (isAdd) {
                    isBack();
                } else {
                    setResult(2);
                    finish();
                }
                break;
            case R.id.tv_baseactivity_operate:
                // Required fields are checked in this order: batch, storage location, goods, tyre
                // number, remaining tread, symptom, result. The first missing one shows its
                // message, and the tyre and remaining-tread fields also take focus.
                if (TextUtils.isEmpty(oldBatchId)) {
                    ZCUtils.showMsg(this, "请选择批次");
                    return;
                }

                if (TextUtils.isEmpty(mhuoweiTv.getText().toString())) {
                    ZCUtils.showMsg(this, "请选择货位");
                    return;
                }

                if (TextUtils.isEmpty(goodsId)) {
                    ZCUtils.showMsg(this, "请选择商品");
                    return;
                }

                if (TextUtils.isEmpty(etTireCode.getText().toString())) {
                    ZCUtils.showMsg(this, "请输入胎号");
                    etTireCode.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(etMoreFlowers.getText().toString())) {
                    ZCUtils.showMsg(this, "请输入余花");
                    etMoreFlowers.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(pathogenyId)) {
                    ZCUtils.showMsg(this, "请选择病因");
                    return;
                }
                if (TextUtils.isEmpty(judgeResultId)) {
                    ZCUtils.showMsg(this, "请选择结果");
                    return;
                }
                // judgeNetWork runs first so that isConnected reflects the current network before
                // the request is sent.
                judgeNetWork();
                if (isConnected) {
                    saveOrAlertClaim();
                }
                break;
            case R.id.btn_alert_ok:
//              放弃保存
                if ("是否放弃保存当前理赔信息？".equals(mTextViewMsg.getText().toString())) {
                    alertDialog.dismiss();
                    finish();
                } else if (mTextViewMsg.getText().equals("是否删除该图片？")) {
                    alertDialog.dismiss();
                    deleteImg();
                } else if ("保存成功,是否继续添加？".equals(mTextViewMsg.getText().toString())) {
                    alertDialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("goodsName", tvGoodsName.getText().toString());
                    // Packs goods id and parameters in the "dtdsn-" format that the add branch of
                    // initData splits again, so the next record starts from the same goods, batch
                    // and storage location.
                    intent.putExtra("goodsId", goodsId+"dtdsn-"+lowestAmendsPatternDepth+","+patternDepth+","+freePatternDepth+","+everyMillimeterCharge+","+huoweiID+","+ mhuoweiTv.getText().toString());

                    intent.putExtra("batchName", tvBatch.getText().toString());
                    intent.putExtra("oldBatchId", oldBatchId);
                    setResult(1, intent);
                    finish();
                } else {
                    // Any other message, such as the login-timeout one, ends every activity held
                    // by activityManager.
                    activityManager.finishAllActivity();
                }
                break;
            case R.id.btn_alert_no:
                // Declining to continue after a save returns result 2 and closes. For any other
                // message, No only closes the dialog.
                if ("保存成功,是否继续添加？".equals(mTextViewMsg.getText().toString())) {
                    alertDialog.dismiss();
                    setResult(2);
                    finish();
                } else {
                    alertDialog.dismiss();
                }
                break;
            case R.id.tv_batch:
                //获取旧批次
                etMoreFlowers.clearFocus();
                // A reset to 0 makes the first getDataFromNet call request page 1. The list is
                // cleared so rows from the previous picker never mix in.
                pagerNo = 0;
                showSelect();
                mEditTextInput.setHint("输入批次名称");
                condition = BATCH;
                clientFilterList.clear();
                clientFilterAdapter.notifyDataSetChanged();
                getDataFromNet("");
                break;
            case R.id.tv_gongsi:
                etMoreFlowers.clearFocus();
                pagerNo = 0;
                showSelect();
                mEditTextInput.setHint("输入公司名称");
                condition = GONGSI;
                clientFilterList.clear();
                clientFilterAdapter.notifyDataSetChanged();
                getDataFromNet("");
                break;

            case R.id.tv_symPtom:
                //获取病因
                etMoreFlowers.clearFocus();
                pagerNo = 0;
                showSelect();
                mEditTextInput.setHint("输入病因名称");
                condition = SYMPTOM;
                clientFilterList.clear();
                clientFilterAdapter.notifyDataSetChanged();
                getDataFromNet("");
                break;
            case R.id.tv_identityResult:
                etMoreFlowers.clearFocus();
                pagerNo = 0;
                showSelect();
                mEditTextInput.setHint("输入鉴定结果名称");
                condition = IDENTITYRESULT;
                clientFilterList.clear();
                clientFilterAdapter.notifyDataSetChanged();
                getDataFromNet("");
                break;
            case R.id.tv_client:
                etMoreFlowers.clearFocus();
                pagerNo = 0;
                showSelect();
                mEditTextInput.setHint("输入客户名称");
                condition = CLIENT;
                clientFilterList.clear();
                clientFilterAdapter.notifyDataSetChanged();
                getDataFromNet("");
                break;
            case R.id.tv_huowei:
                etMoreFlowers.clearFocus();
                pagerNo = 0;
                showSelect();
                mEditTextInput.setHint("输入货位名称");
                condition = HUOWEI;
                clientFilterList.clear();
                clientFilterAdapter.notifyDataSetChanged();
                getDataFromNet("");
                break;
            case R.id.tv_qualityInspector:
                etMoreFlowers.clearFocus();
                pagerNo = 0;
                showSelect();
                mEditTextInput.setHint("输入质检员");
                condition = INSPECTOR;
                clientFilterList.clear();
                clientFilterAdapter.notifyDataSetChanged();
                getDataFromNet("");
                break;
            case R.id.tv_goodsName:
                // Request code 2 matches the branch in onActivityResult that takes goodsId and
                // goodsName when the result code is also 2.
                Intent intent = new Intent(this, ClaimGoodsActivity.class);
                intent.putExtra("TAG", 0);
                startActivityForResult(intent, 2);
                break;
            case R.id.btn_search:
                //搜索
                pagerNo = 0;
                // A search restarts paging at page 1 with the typed keyword and shows the dialog's
                // progress bar until the reply arrives.
                mProgressBar.setVisibility(View.VISIBLE);
                clientFilterList.clear();
                clientFilterAdapter.notifyDataSetChanged();
                getDataFromNet(mEditTextInput.getText().toString());

                break;
        }
    }

    /**
     * Builds one request from every form field. The operate button's text then chooses between
     * save and update.
     */
    private void saveOrAlertClaim() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("goodsId", goodsId);
        params.addBodyParameter("tyreNum", etTireCode.getText().toString());
        params.addBodyParameter("pathogenyId", pathogenyId); //病因
        params.addBodyParameter("remainPatternDepth", etMoreFlowers.getText().toString());
        params.addBodyParameter("judgeResultId", judgeResultId);  //结果
        params.addBodyParameter("abrasionMoney", etMoSunFei.getText().toString());
        params.addBodyParameter("remark", etRemark.getText().toString());
        params.addBodyParameter("oldBatchId", oldBatchId);
        params.addBodyParameter("oldBatchNum", etBatchNumber.getText().toString());
        //理算花纹深度
        params.addBodyParameter("patternDepth", patternDepth);
        // Remaining goods parameters, then the company, client, storage location, inspector and
        // optional text fields, with blanks sent as "".
        params.addBodyParameter("patternDepth", lowestAmendsPatternDepth);
        params.addBodyParameter("patternDepth", freePatternDepth);
        params.addBodyParameter("everyMillimeterCharge", everyMillimeterCharge);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        params.addBodyParameter("comId", gongsiID);
        params.addBodyParameter("clientId",clientID);
        params.addBodyParameter("comStorageId",huoweiID);
        params.addBodyParameter("comFreePatternDepth",mEtFlowerDepth.getText().toString());
        params.addBodyParameter("comPersonnelId",mInspectorId);
        params.addBodyParameter("pathogenyExplain",TextUtils.isEmpty(symPtomTextEt.getText().toString())?"":symPtomTextEt.getText().toString());

        params.addBodyParameter("discountMoney",TextUtils.isEmpty(et_zhekuanjine.getText().toString())?"":et_zhekuanjine.getText().toString());
        params.addBodyParameter("selfNumber",TextUtils.isEmpty(zibianhaoET.getText().toString())?"":zibianhaoET.getText().toString());

        // "保存" (save) is the add-mode text and "修改" (modify) the edit-mode text, so this check
        // chooses between a new record and an update.
        if (mTextViewOperate.getText().toString().equals("保存")) {
            //保存
            if (dataList.size() > 1) {
                String imgIds = "";
                for (ClientDetailInfo.ImageBackBean f : dataList) {
                    if (f != null) {
                        imgIds += f.getImgId() + ",";
                    }
                }
                // Drops the trailing comma. For example, ids 11 and 12 build "11,12," and are sent
                // as "11,12".
                params.addBodyParameter("imgIds", imgIds.substring(0, imgIds.length() - 1));
            }
            condition = SAVECLAIM;
            netUtil.getNetGetRequest(addClaim_url + "#" + condition, params);
        } else {
            //修改
            condition = ALERTCLAIM;
            // Updates need the claim id. Images are not listed here because in edit mode each
            // upload or deletion already carried the id.
            params.addBodyParameter("id", id);
            netUtil.getNetGetRequest(alertClaim_url + "#" + condition, params);
        }
    }

    /**
     * Uploads one encoded image. The reply adds it to dataList with filePath as its local image.
     */
    private void saveImg(String imgData) {
        condition = ADDIMG;
        RequestParams params = new RequestParams();
        params.addBodyParameter("imgData", imgData);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();
        // New records upload without a claim id. Existing ones attach the image to claim id at
        // once.
        if (isAdd) {
            netUtil.getNetGetRequest(addClaimsAddImg_url + "#" + condition, params);
        } else {
            params.addBodyParameter("id", id);
            netUtil.getNetGetRequest(alertClaimsAddImg_url + "#" + condition, params);
        }
    }

    /**
     * Deletes the image at operatorPosition, which the OK handler reaches only after a long press
     * on a non-null item set that position.
     */
    private void deleteImg() {
        condition = DELETEIMG;
        ClientDetailInfo.ImageBackBean imageBackBean = dataList.get(operatorPosition);
        RequestParams params = new RequestParams();
        params.addBodyParameter("imgId", imageBackBean.getImgId());
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();
        if (isAdd) {
            netUtil.getNetGetRequest(addClaimsDeleteImg_url + "#" + condition, params);
        } else {
            params.addBodyParameter("id", id);
            netUtil.getNetGetRequest(alertClaimsDeleteImg_url + "#" + condition, params);
        }
    }

    /**
     * Fetches the next page for the open picker. condition decides the endpoint and the keyword
     * parameter name.
     */
    private void getDataFromNet(String keyword) {

        // Increments before sending, so after a reset to 0 the first call asks for page 1 and each
        // pull-up asks for the next page.
        pagerNo++;
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", pagerNo + "");
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        switch (condition) {
            case INSPECTOR:
                params.addBodyParameter("name", keyword);
                netUtil.getNetGetRequest(mInspector_url + "#" + condition, params);
                break;
            case GONGSI:
                params.addBodyParameter("name", keyword);
                netUtil.getNetGetRequest(gongsi_url + "#" + condition,params);
                break;
            // Storage locations and clients are filtered by the chosen company, or by "" when no
            // company is set.
            case  HUOWEI:
                params.addBodyParameter("comStorageName",keyword);
                params.addBodyParameter("comId",!TextUtils.isEmpty(gongsiID)?gongsiID:"");
                netUtil.getNetGetRequest(huowei_url + "#" + condition,params);
                break;
            case CLIENT:
                params.addBodyParameter("clientName",keyword);
                params.addBodyParameter("comId", !TextUtils.isEmpty(gongsiID)?gongsiID:"");
                netUtil.getNetGetRequest(client_url + "#" + condition,params);
                break;
            case BATCH:
                params.addBodyParameter("name", keyword);
                netUtil.getNetGetRequest(batch_url + "#" + condition, params);
                break;

            case SYMPTOM:
                params.addBodyParameter("name", keyword);
                netUtil.getNetGetRequest(pathogeny_url + "#" + condition, params);
                break;
            case IDENTITYRESULT:
                params.addBodyParameter("name", keyword);
                netUtil.getNetGetRequest(judgeResult_url + "#" + condition, params);
                break;
        }
    }

    /**
     * Opens a new picker dialog each time. It re-binds the list, search box, button and clear icon
     * to new views and reuses the shared clientFilterAdapter, so the caller must have cleared the
     * list first.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showSelect() {
        View inflate = View.inflate(this, R.layout.view_alert_list, null);
        mRefreshListView = (PullToRefreshListView) inflate.findViewById(R.id.lv_selectlist);
        mProgressBar = (ProgressBar) inflate.findViewById(R.id.pb_alert);
        mRefreshListView.setAdapter(clientFilterAdapter);
        mEditTextInput = (EditText) inflate.findViewById(R.id.et_input);
        mButtonSearch = (Button) inflate.findViewById(R.id.btn_search);
        mImageViewClear = (ImageView) inflate.findViewById(R.id.iv_search_clear);
        // Only pulling from the end triggers a refresh, and MyOnRefreshListener turns that into
        // the next page request.
        mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mRefreshListView.setOnItemClickListener(this);
        // onTouch blocks list dragging once the last page has arrived.
        mRefreshListView.setOnTouchListener(this);
        mButtonSearch.setOnClickListener(this);
        mEditTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon appears once the box has text, and tapping it empties the box and
                // hides the icon again.
                if (!TextUtils.isEmpty(s)) {
                    if (mImageViewClear != null) {
                        mImageViewClear.setVisibility(View.VISIBLE);
                        mImageViewClear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mEditTextInput != null) {
                                    mEditTextInput.getText().clear();
                                    mImageViewClear.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the clear icon whenever the box ends up empty, including after the clear
                // icon empties it.
                if (mEditTextInput.getText().toString().equals("")) {
                    mImageViewClear.setVisibility(View.GONE);
                }
            }
        });
        // Pulling up loads another page with the current search text.
        mRefreshListView.setOnRefreshListener(new MyOnRefreshListener());
        // The dialog is kept in alertDialog, which onItemClick dismisses after a row is chosen.
        alertDialog = new MyDialog(this, 0, 0, inflate, R.style.dialog);
        alertDialog.show();

    }

    /**
     * Closes at once with result 2 when llTable counts as empty. Otherwise it shows the
     * confirmation dialog.
     */
    private void isBack() {
        if (isEmpty(llTable)) {
            setResult(2);
            finish();
        } else {
            showAlertDialog();
            // The discard question is set only in add mode, and the OK handler matches that exact
            // text to discard and close.
            if (mTextViewOperate.getText().toString().equals("保存")) {
                mTextViewMsg.setText("是否放弃保存当前理赔信息？");
            }
        }
    }

    /**
     * Restores the picked photo path only when this instance has none, so the ADDIMG reply after
     * recreation can still show the local image.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (TextUtils.isEmpty(filePath)) {
            filePath = savedInstanceState.getString("filePath");
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the picked photo path only when one exists, for onRestoreInstanceState to read
        // back.
        if (!TextUtils.isEmpty(filePath)) {
            outState.putString("filePath", filePath);

        }

    }

    /**
     * Only the default handling runs on configuration changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A photo picked through PictureSelector is encoded and uploaded at once. Other request
        // codes fall through to the goods branch.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    // The path comes from the first selected item, preferring the compressed path,
                    // then the real path, then the plain path.
                    String path = selectList.get(0).getCompressPath();
                    String path1 = selectList.get(0).getRealPath();
                    String path2 = selectList.get(0).getPath();
                    if (!TextUtils.isEmpty(path)) {
                        filePath = path;
                    } else if (!TextUtils.isEmpty(path1)) {
                        filePath = path1;
                    } else if (!TextUtils.isEmpty(path2)) {
                        filePath = path2;
                    }
                }
            }
            if (!TextUtils.isEmpty(filePath)) {
                // ImageUtils.getSmallBitmap loads a reduced bitmap. A null result shows "获取图片失败"
                // (failed to get image) and nothing is uploaded.
                Bitmap bitmap = ImageUtils.getSmallBitmap(this, filePath);
                if (bitmap != null) {
                    String imgString = ImageUtils.getImgString(bitmap);
                    // The bitmap is recycled once encoded, because only the encoded string is
                    // uploaded.
                    bitmap.recycle();
                    saveImg(imgString);
                } else {
                    ZCUtils.showMsg(this, "获取图片失败");
                }
            } else {
                ZCUtils.showMsg(this, "图片路径为空");
            }
        } else if (requestCode == 2 && resultCode == 2) {
            goodsId = data.getStringExtra("goodsId");
            tvGoodsName.setText(data.getStringExtra("goodsName"));
            RequestParams params = new RequestParams();
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

            params.addBodyParameter("goodsId", goodsId);
            params.addBodyParameter("comId", gongsiID);
            if (isCanModify) {
                params.addBodyParameter("date", dates);
            }
            // The GETGOODSOLDDETAIL reply fills the tread parameters and recomputes the prompt and
            // fee.
            condition = GETGOODSOLDDETAIL;
            netUtil.getNetGetRequest(getGoodsOldDetail_url + "#" + condition, params);


        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // 滑动到最后一条数据的时候就没有回弹效果
        if (view.getId() == R.id.lv_selectlist && motionEvent.getAction() == MotionEvent.ACTION_MOVE
                && !filterHasMoreData) {
            // Consuming the move stops the pull-to-refresh list from being dragged, so no page
            // past the last is requested.
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (ZCUtils.isFastClick()) return;
        // The pull-to-refresh list counts its header as row 0, so adapter row position maps to
        // clientFilterList index position − 1.
        ClientFilterBean.ResultBean result = clientFilterList.get(position - 1);
        // The id is turned into text with +"" because every chosen id is stored and sent as a
        // String.
        String name = result.getName();
        String id = result.getId()+"";
        switch (condition) {
            case BATCH:
                // Choosing a batch also requests its current number, shown in tvdefultBatchNumber.
                oldBatchId = id;
                tvBatch.setText(name);
                getBatchNumber();
                break;

            case SYMPTOM:
                pathogenyId = id;
                tvSymPtom.setText(name);
                break;
            case   INSPECTOR:
                mInspectorId=id;
                tvQualityInspector.setText(name);
                break;


            case IDENTITYRESULT:
                judgeResultId = id;
                tvIdentityResult.setText(name);
                // A pending-inspection or no-compensation result clears and disables the fee. Any
                // other result recomputes the prompt and fee when goods are chosen and enables the
                // field.
                if (result.getResultProperty().equals("待检") || result.getResultProperty().equals("不赔")) {
                    etMoSunFei.setText("");
                    etMoSunFei.setEnabled(false);
                } else {
                    if (!TextUtils.isEmpty(tvGoodsName.getText().toString())) {
                        if (TextUtils.isEmpty(mEtFlowerDepth.getText().toString())){
                            mFlowerDepth="0";
                        }else {
                            mFlowerDepth=mEtFlowerDepth.getText().toString();
                        }
                        if (TextUtils.isEmpty(etMoreFlowers.getText().toString())){
                            mRemainingFlower="0";
                        }else {
                            mRemainingFlower=etMoreFlowers.getText().toString();
                        }
                        if (Mutils.string2double(mRemainingFlower) < Mutils.string2double(lowestAmendsPatternDepth)) {
                            tvPrompt.setVisibility(View.VISIBLE);
                        } else {
                            tvPrompt.setVisibility(View.GONE);
                        }

                        //理算费
                        Double zhibaoMoney = (Mutils.string2double(patternDepth) - Mutils.string2double(freePatternDepth) - Mutils.string2double((mFlowerDepth)) - Mutils.string2double(mRemainingFlower)) * Mutils.string2double(everyMillimeterCharge);
                        if (zhibaoMoney <= 0) {
                            etMoSunFei.setText("0.0");
                        } else {
                            etMoSunFei.setText(ZCUtils.numberFormat4(zhibaoMoney) + "");
                        }

                    }
                    etMoSunFei.setEnabled(true);
                }
                break;

            case  HUOWEI:
                huoweiID=id;
                mhuoweiTv.setText(name);
                break;
            case GONGSI:
                gongsiID=id;
                tvGongsi.setText(name);
                break;
            case  CLIENT:
                clientID=id;
                mTvClient.setText(name);
                break;
        }
        // Every choice closes the picker dialog opened by showSelect.
        alertDialog.dismiss();
    }

    /**
     * Requests the current number of oldBatchId. The reply writes it into tvdefultBatchNumber, or
     * shows the server's message.
     */
    private void getBatchNumber() {
        this.condition = GETSECONDBATCH;
        RequestParams params = new RequestParams();
        params.addBodyParameter("oldBatchId", oldBatchId);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(batchnumber_url + "#" + condition, params);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like the title bar's back button, and returning true stops
        // the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isAdd) {
                isBack();
            } else {
                setResult(2);
                finish();
            }
            return true;
        }
        // Other keys still get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles every reply from netUtil. The tag's "#condition" suffix selects the parser, and a
     * parse failure in any branch lands in the catch below.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String tag) {
            // Replies that arrive while the activity is finishing are dropped without touching its
            // views.
            if (isFinishing()) return;
            // Every reply closes the progress dialog, whichever request showed it.
            myProgressDialog.dismiss();
            try {
                // Each request's address ends in "#condition", which is not sent but comes back
                // as the tag, so a reply is parsed as the kind of request that asked for it, even
                // when another request was started before it came back.
                switch (Integer.parseInt(tag.substring(tag.lastIndexOf('#') + 1))) {
                    case ADDIMG:
                        // A successful upload appends the image after existing ones and marks it
                        // with tag 1, which PhotoActivity receives as TAG.
                        ClientDetailInfo.ImageBackBean addImg = ParseUtils.parseJson(result, ClientDetailInfo.ImageBackBean.class);
                        if (addImg.getState() == 1) {
                            addImg.setImgId(addImg.getImgId());
                            addImg.setImg(filePath);
                            addImg.setTag(1);
                            dataList.add(addImg);
                            // Placeholder plus six images makes seven entries, so the placeholder
                            // is dropped and six images remain with no add slot.
                            if (dataList.size() > 6 && dataList.getFirst() == null) {
                                dataList.removeFirst();
                            }
                            uploadImageAdapter.notifyDataSetChanged();
                        } else {
                            ZCUtils.showMsg(AddClaimsActivity.this, addImg.getMessage());
                        }
                        break;
                    case DELETEIMG:
                        BaseBean deleteImg = ParseUtils.parseJson(result, BaseBean.class);
                        if (deleteImg.getState() == 1) {
                            // Removes the long-pressed entry, whose position was saved in
                            // operatorPosition before the dialog.
                            dataList.remove(operatorPosition);
                            // Going below six entries with an image at the head means the add slot
                            // was missing, so it is put back. For example, deleting from six
                            // images leaves five plus the slot.
                            if (dataList.size() < 6 && dataList.getFirst() != null) {
                                dataList.addFirst(null);
                            }
                            uploadImageAdapter.notifyDataSetChanged();
                        } else {
                            ZCUtils.showMsg(AddClaimsActivity.this, deleteImg.getMessage());
                        }
                        break;
                    case BATCH:
                    case CLIENT:
                    case INSPECTOR:
                    case SYMPTOM:
                    case HUOWEI:
                    case GONGSI:
                    case IDENTITYRESULT:
                    default:
                        // A list asked for by a picker that was closed before it came back, while
                        // another kind of request (another picker) went out, is not the open one's.
                        if (!tag.endsWith("#" + condition)) break;
                        // The list reply stops the search progress bar before the result is
                        // parsed.
                        mProgressBar.setVisibility(View.GONE);
                        ClientFilterBean base = ParseUtils.parseJson(result, ClientFilterBean.class);
                        if (base.getState() == 1) {
                            // An empty page shows "暂无数据" (no data) and stops further paging.
                            if (base.getResult().size() == 0) {
                                ZCUtils.showMsg(AddClaimsActivity.this, "暂无数据");
                                filterHasMoreData = false;
                            } else {
                                // Paging stops when the page just loaded is the last one. With
                                // totalPage 3, pages 1 and 2 leave more data and page 3 ends it.
                                if (base.getTotalPage() == pagerNo) {
                                    filterHasMoreData = false;
                                } else {
                                    filterHasMoreData = true;
                                }
                            }
                            // Rows are appended, so successive pages build one list until a picker
                            // opening or a search clears it.
                            clientFilterList.addAll(base.getResult());
                            clientFilterAdapter.notifyDataSetChanged();
                            mRefreshListView.onRefreshComplete();
                        } else {
                            ZCUtils.showMsg(AddClaimsActivity.this, base.getMessage());
                        }
                        break;
                    case SAVECLAIM:
                        // A saved record shows "保存成功,是否继续添加？" (saved, continue adding?), whose OK
                        // and No buttons are handled in onClick.
                        JSONObject jso = new JSONObject(result);
                        if (jso.getString("state").equals("1")) {
                            showAlertDialog();
                            mTextViewMsg.setText("保存成功,是否继续添加？");
                        } else {
                            ZCUtils.showMsg(AddClaimsActivity.this, jso.getString("message"));
                        }
                        break;
                    case ALERTCLAIM:
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("state").equals("1")) {
                            // A successful update sets result 2 and shows "修改成功" (modified), but
                            // the screen stays open.
                            setResult(2);
                            ZCUtils.showMsg(AddClaimsActivity.this, "修改成功");
                        } else {
                            ZCUtils.showMsg(AddClaimsActivity.this, jsonObject.getString("message"));
                        }
                        break;
                    case GETIMGS:
                        JSONObject json = new JSONObject(result);
                        if (json.getString("state").equals("1")) {
                            // Server images get tag 3. With no images, editable claims still get
                            // the add slot.
                            JSONArray jsonArray = json.getJSONArray("imgArray");
                            if (jsonArray.length() > 0) {
                                List<ClientDetailInfo.ImageBackBean> imgBean = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject image = jsonArray.getJSONObject(i);
                                    ClientDetailInfo.ImageBackBean imageBackBean = new ClientDetailInfo.ImageBackBean();
                                    imageBackBean.setImg(image.getString("img"));
                                    imageBackBean.setImgId(image.getString("imgId"));
                                    imageBackBean.setTag(3);//默认的
                                    imgBean.add(imageBackBean);
                                }
                                dataList.addAll(imgBean);
                                // The add slot is added only below six entries and only when
                                // editing is allowed, so read-only claims show images alone.
                                if (dataList.size() < 6 && isCanModify && dataList.getFirst() != null) {
                                    dataList.addFirst(null);
                                }
                            } else {
                                if (isCanModify) {
                                    dataList.addFirst(null);
                                }
                            }
                        } else {
                            ZCUtils.showMsg(AddClaimsActivity.this, json.getString("message"));
                        }
                        // Refreshed even on a failed state, so the grid reflects whatever dataList
                        // holds.
                        uploadImageAdapter.notifyDataSetChanged();
                        break;
                    case GETGOODSOLDDETAIL:

                            // JSONObject.getString throws when a key is absent, which sends a
                            // reply missing any expected field to the catch block.
                            JSONObject jsonObject2 = new JSONObject(result);
                            if (jsonObject2.getString("state").equals("1")) {
                                // Each tread parameter falls back to "0" when empty, so the fee
                                // formula below always gets numeric text.
                                if (!TextUtils.isEmpty(jsonObject2.getString("patternDepth"))) {
                                    patternDepth = jsonObject2.getString("patternDepth");
                                } else {
                                    patternDepth = "0";
                                }
                                if (!TextUtils.isEmpty(jsonObject2.getString("lowestAmendsPatternDepth"))) {
                                    lowestAmendsPatternDepth = jsonObject2.getString("lowestAmendsPatternDepth");
                                } else {
                                    lowestAmendsPatternDepth = "0";
                                }
                                Log.i("zxc",lowestAmendsPatternDepth+"---lowestAmendsPatternDepth");
                                if (!TextUtils.isEmpty(jsonObject2.getString("freePatternDepth"))) {
                                    freePatternDepth = jsonObject2.getString("freePatternDepth");
                                } else {
                                    freePatternDepth = "0";
                                }
                                if (!TextUtils.isEmpty(jsonObject2.getString("everyMillimeterCharge"))) {
                                    everyMillimeterCharge = jsonObject2.getString("everyMillimeterCharge");
                                } else {
                                    everyMillimeterCharge = "0";
                                }

                                if (TextUtils.isEmpty(mEtFlowerDepth.getText().toString())){
                                    mFlowerDepth="0";
                                }else {
                                    mFlowerDepth=mEtFlowerDepth.getText().toString();
                                }
                                if (TextUtils.isEmpty(etMoreFlowers.getText().toString())){
                                    mRemainingFlower="0";
                                }else {
                                    mRemainingFlower=etMoreFlowers.getText().toString();
                                }
                                //判断etMoreFlowers 余花小于理算花纹深度lowestAmendsPatternDepth
                                if (Mutils.string2double(mRemainingFlower) < Mutils.string2double(lowestAmendsPatternDepth)) {
                                    tvPrompt.setVisibility(View.VISIBLE);
                                } else {
                                    tvPrompt.setVisibility(View.GONE);
                                }

                                //理算费
                                Double zhibaoMoney = (Mutils.string2double(patternDepth) - Mutils.string2double(freePatternDepth) - Mutils.string2double(mFlowerDepth) - Mutils.string2double(mRemainingFlower)) * Mutils.string2double(everyMillimeterCharge);

                                if (zhibaoMoney <= 0) {
                                    etMoSunFei.setText("0.0");
                                } else {
                                    etMoSunFei.setText(ZCUtils.numberFormat4(zhibaoMoney) + "");
                                }
                            }

                        break;
                    case GETGOODSBYTYRE:
                        Log.i("zxc",result+"-zxc");
                        // The tyre lookup reply fills only the parts it returns non-empty: client
                        // with id, status, company with id, and goods with parameters.
                        JSONObject jsonObject3 = new JSONObject(result);
                        if (jsonObject3.getString("state").equals("1")) {
                            if (!TextUtils.isEmpty(jsonObject3.getString("clientName"))&&!TextUtils.isEmpty(jsonObject3.getString("clientId"))){
                                clientID=jsonObject3.getString("clientId");
                                mTvClient.setText(jsonObject3.getString("clientName")+"");
                            }
                            if (!TextUtils.isEmpty(jsonObject3.getString("tyreNumStatus"))){
                                tireStart.setText(jsonObject3.getString("tyreNumStatus"));
                                // Only the exact status "正确" (correct) is shown green. Any other
                                // status is shown red.
                                if (TextUtils.equals("正确",jsonObject3.getString("tyreNumStatus"))){
                                    tireStart.setTextColor(Color.GREEN);
                                }else tireStart.setTextColor(Color.RED);
                            }
                            if (!TextUtils.isEmpty(jsonObject3.getString("comName"))&&!TextUtils.isEmpty(jsonObject3.getString("comId"))){
                                gongsiID=jsonObject3.getString("comId");
                                tvGongsi.setText(jsonObject3.getString("comName")+"");
                            }
                            // The goods id and tread parameters are replaced only when a goods
                            // name came back.
                            if (!TextUtils.isEmpty(jsonObject3.getString("goodsName"))){
                                tvGoodsName.setText(jsonObject3.getString("goodsName"));
                                goodsId = jsonObject3.getString("goodsId");

                                if (!TextUtils.isEmpty(jsonObject3.getString("patternDepth"))) {
                                    patternDepth = jsonObject3.getString("patternDepth");
                                } else {
                                    patternDepth = "0";
                                }
                                if (!TextUtils.isEmpty(jsonObject3.getString("lowestAmendsPatternDepth"))) {
                                    lowestAmendsPatternDepth = jsonObject3.getString("lowestAmendsPatternDepth");
                                } else {
                                    lowestAmendsPatternDepth = "0";
                                }
                                if (!TextUtils.isEmpty(jsonObject3.getString("freePatternDepth"))) {
                                    freePatternDepth = jsonObject3.getString("freePatternDepth");
                                } else {
                                    freePatternDepth = "0";
                                }
                                if (!TextUtils.isEmpty(jsonObject3.getString("everyMillimeterCharge"))) {
                                    everyMillimeterCharge = jsonObject3.getString("everyMillimeterCharge");
                                } else {
                                    everyMillimeterCharge = "0";
                                }

                                //判断etMoreFlowers 余花小于理算花纹深度lowestAmendsPatternDepth
                                if (!TextUtils.isEmpty(etMoreFlowers.getText().toString())){

                                // The prompt and fee are recomputed only when a remaining tread
                                // has been entered.
                                if (Mutils.string2double(etMoreFlowers.getText().toString()) < Mutils.string2double(lowestAmendsPatternDepth)) {
                                    tvPrompt.setVisibility(View.VISIBLE);
                                } else {
                                    tvPrompt.setVisibility(View.GONE);
                                }

                                //理算费
                                Double zhibaoMoney = (Mutils.string2double(patternDepth) - Mutils.string2double(freePatternDepth) - Mutils.string2double(etMoreFlowers.getText().toString())) * Mutils.string2double(everyMillimeterCharge);

                                // This fee subtracts only the free depth and remaining tread, not
                                // the company free depth. For example, (10 − 2 − 3) × 5 = 25.
                                if (zhibaoMoney <= 0) {
                                    etMoSunFei.setText("0.0");
                                } else {
                                    etMoSunFei.setText(ZCUtils.numberFormat4(zhibaoMoney) + "");
                                }
                                }

                            }


                        }
                        break;

                    case GETSECONDBATCH:
                        // The batch number reply writes "本次编号：" plus oldBatchNum, or shows the
                        // server's message.
                        JSONObject batchJson = new JSONObject(result);
                        if (batchJson.getString("state").equals("1")) {
                            tvdefultBatchNumber.setText("本次编号：" + batchJson.getString("oldBatchNum"));
                        } else {
                            ZCUtils.showMsg(AddClaimsActivity.this, batchJson.getString("message"));
                        }
                        break;


                }
            } catch (Exception e) {
                // Any parse failure is reported as "登录超时请重新登录" (login timed out, log in again)
                // unless a dialog is already showing. OK then ends every activity held by
                // activityManager, and No is hidden.
                if (alertDialog == null || !alertDialog.isShowing()) {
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
        public void onResponseFailure(String error, String tag) {
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            // Failure text is matched by substring: timeouts and refused connections get their own
            // messages, and anything else is shown as it came.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(AddClaimsActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(AddClaimsActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AddClaimsActivity.this, error);
            }
        }
    }


    /**
     * Each pull from the end loads the next page with the current search text.
     */
    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            getDataFromNet(mEditTextInput.getText().toString());
        }
    }

    /**
     * A null item is the add slot and starts takePhoto, with an IOException shown as "创建图片错误"
     * (error creating image). Any other item opens PhotoActivity with its image and tag.
     */
    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
            if (parent.getItemAtPosition(position) == null) {
                try {
                    takePhoto();
                } catch (IOException e) {
                    ZCUtils.showMsg(AddClaimsActivity.this, "创建图片错误" + e.getMessage());
                }
            } else {
                Intent intent = new Intent(AddClaimsActivity.this, PhotoActivity.class);
                // The image is read from dataList by the same position, so grid positions must
                // match dataList indexes.
                intent.putExtra("IMAGEPATH", dataList.get(position).getImg());
                intent.putExtra("TAG", dataList.get(position).getTag());
                startActivity(intent);
            }
        }
    };

    /**
     * A long press on a real image records its position and asks "是否删除该图片？" (delete this image?).
     * The add slot is ignored.
     */
    private AdapterView.OnItemLongClickListener mItemLongClick = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View arg1, int position, long i) {
            if (parent.getItemAtPosition(position) != null) {
                operatorPosition = position;
                showAlertDialog();
                mTextViewMsg.setText("是否删除该图片？");
            }
            // Returning true consumes the long press, so no tap is delivered after it.
            return true;
        }

    };

    /**
     * Maximum number of digits setPoint keeps after the decimal point.
     */
    private final int DECIMAL_DIGITS = 4;//小数的位数

    /**
     * 设置小数点后四位
     *
     * @param editText
     */
    private void setPoint(final EditText editText) {
        // Normalises the field on each change. Each setText call fires this watcher again, and the
        // second pass finds nothing left to change.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // More than four decimals are cut off. For example, "1.23456" has its "." at
                    // index 1 and five digits after it, so it becomes its first 1 + 4 + 1 = 6
                    // characters, "1.2345".
                    if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }

                // A lone "." becomes "0." with the caret after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading zero followed by anything other than "." is reduced to "0". For
                // example, "05" becomes "0", while "0.5" is left unchanged.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


}
