/*
 * Shows one tire-service work order and lets the user audit it, confirm it, sign it or withdraw
 * it, depending on the intent extras "from", "checkSign", "affirmSign" and "driverAffirmSign".
 * Loading is a chain driven by the shared condition field. onCreate requests service types, that
 * response requests change reasons, that response requests the order detail, and the order detail
 * requests the vehicle's wheel layout. One NetUtil listener dispatches every form-encoded response
 * by condition, so only one such request can be outstanding at a time. Tapping a wheel first
 * copies the form into the previously selected wheel (lastItem) and then loads the new wheel;
 * confirming posts the saved wheels as JSON through OkHttp.
 */
package com.solrinix.app.motorcade;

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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.scan.CaptureActivity;
import com.solrinix.app.motorcade.adapter.FlowAskAdapter;
import com.solrinix.app.motorcade.adapter.FlowServiceAdapter;
import com.solrinix.app.motorcade.adapter.SelectWheelAdapter;
import com.solrinix.app.motorcade.adapter.SelectedNewTireAdapter2;
import com.solrinix.app.motorcade.adapter.UploadImageAdapter2;
import com.solrinix.app.motorcade.adapter.UploadImageAdapter3;
import com.solrinix.app.motorcade.bean.CarDetailBean;
import com.solrinix.app.motorcade.bean.ConfirmServiceBean;
import com.solrinix.app.motorcade.bean.ImageBean;
import com.solrinix.app.motorcade.bean.ServiceStyleBean;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.photo.utils.SelectPicPopupWindow;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.app.view.SignatureView;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

import ysn.com.view.flowlayout2.FlowLayout2;

public class ConstructionDetailActivity extends BaseActivity {
    /**
     * Request codes stored in condition before each NetUtil call, so mOnResponseNetFinishListener
     * knows which response it is parsing. Every value must stay distinct from the others.
     */
    private static final int ORDER_DETAIL = 3;
    private static final int CANCEL_FINISH = 4;
    private static final int CHECK_OK = 5;
    private static final int CHECK_CANCEL = 6;
    private static final int DRIVER_AFFIRM = 7;
    private static final int SCAN_RESULT = 17;
    private static final int AFFIRMWORKORDER = 16;
    private static final int CANCEL_AFFIRMWORKORDER = 18;
    // 上传图片
    private static final int ADDIMG = 8;
    private static final int DELETEIMG = 9;
    private static final int NEWTIRE_HUASHEN = 22;


    /**
     * SERVICE_TYPE, ASK and CAR_DETAIL2 are the first, second and fourth steps of the loading
     * chain; ORDER_DETAIL is the third.
     */
    private static final int SERVICE_TYPE = 19;
    private static final int ASK = 20;
    private static final int CAR_DETAIL2 = 21;

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_driver)
    TextView tvDriver;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_last_distance)
    TextView tvLastDistance;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_cartag)
    TextView tvCartag;
    @BindView(R.id.tv_this_number)
    TextView tvThisNumber;
    @BindView(R.id.tv_client)
    TextView tvClient;
    @BindView(R.id.tv_current_distance)
    TextView tvCurrentDistance;
    @BindView(R.id.tv_workServiceDates)
    TextView tvWorkServiceDates;
    @BindView(R.id.tv_nextFacadeCheckDate)
    TextView tvNextFacadeCheckDate;
    @BindView(R.id.tv_nextSetupDate)
    TextView tvNextSetupDate;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_currPatternDepth)
    EditText etCurrPatternDepth;
    @BindView(R.id.et_pressure)
    EditText etPressure;
    @BindView(R.id.et_barCode)
    EditText etBarCode;
    @BindView(R.id.et_tyreNum)
    EditText etTyreNum;

    //选择轮胎
    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.rv_service)
    RecyclerView rvService;
    @BindView(R.id.rv_new)
    RecyclerView rvNew;
    @BindView(R.id.tv_remark)
    TextView tvRemark;


    @BindView(R.id.grid_upload_pictures)
    HeaderGridView uploadGridView;
    /**
     * Grid of the selected wheel's application images held in imgList; clickWheel refills it.
     */
    private UploadImageAdapter2 uploadImageAdapter;
    @BindView(R.id.grid_upload_service_pictures)
    HeaderGridView gridUploadServicePictures;
    /**
     * Grid of the order's service images in imgList3. Outside the affirmed state, index 0 holds a
     * null entry that mItemClick2 treats as the add-picture cell.
     */
    private UploadImageAdapter3 uploadImageAdapter3;

    @BindView(R.id.tv_operate)
    TextView tv_operate;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;


    @BindView(R.id.flowlayout_service)
    FlowLayout2 flowlayout_service;
    private FlowServiceAdapter flowServiceAdapter;
    @BindView(R.id.flowlayout_ask)
    FlowLayout2 flowlayoutAsk;
    private FlowAskAdapter flowAskAdapter;

    //选轮位适配器
    private final List<List<CarDetailBean.ChakrasBean>> wheelList = new ArrayList<>();
    /**
     * wheelList holds the vehicle layout as rows, and each row exposes up to four wheels through
     * ll_1 to ll_4. After CAR_DETAIL2, the order's saved wheel beans replace their matching
     * entries in it.
     */
    private SelectWheelAdapter selectWheelAdapter;//选轮位适配器

    /**
     * Application images of the currently selected wheel. They are replaced from getSqImgSrc
     * whenever a wheel with a non-null list is selected.
     */
    private final List<CarDetailBean.Image> imgList = new ArrayList<>();
    /**
     * Service images for the whole order. Uploads are appended, deletions remove the entry at
     * operatorPosition, and affirmworkorder sends their ids.
     */
    private final List<CarDetailBean.Image2> imgList3 = new ArrayList<>();

    private SelectedNewTireAdapter2 selectedNewTireAdapter;
    /**
     * New tire goods from the order detail, shown in rvNew; the list is filled by appending.
     */
    private List<CarDetailBean.GoodsBean> selectList = new ArrayList<>();

    /**
     * Work order id from the intent, sent as "id" with every order-level request.
     */
    private String id;
    private String from;
    /**
     * checkSign, affirmSign and driverAffirmSign are compared with "1". Any other value, including
     * null, counts as not set.
     */
    private String checkSign;
    private String affirmSign;
    private String driverAffirmSign;
    private String InstallType;
    /**
     * comId comes from the order detail and is required by getGoodsOldDetail, so it is null until
     * that response has arrived.
     */
    private String comId;

    @BindView(R.id.ll_service)
    LinearLayout llService;
    /**
     * Wheels of this order that carry a non-empty service id, rebuilt on each order detail. The
     * same objects are later placed into wheelList, so edits written through lastItem reach both
     * lists.
     */
    private final List<CarDetailBean.ChakrasBean> savedWheelList = new ArrayList<>();
    /**
     * Index into imgList3 picked by a long press and read by deleteImg and by the DELETEIMG
     * response. It is -1 until a picture is long-pressed.
     */
    private int operatorPosition = -1;
    @BindView(R.id.ll_newtire)
    LinearLayout ll_newtire;
    @BindView(R.id.img_scan)
    ImageView img_scan;

    /**
     * Option lists for the two flow layouts. They are handed to their adapters through setNewData,
     * so later appends only need a notify to show up as chips.
     */
    private final List<ServiceStyleBean.ResultBean> serviceDatas = new ArrayList<>();
    private final List<ServiceStyleBean.ResultBean> askDatas = new ArrayList<>();
    @BindView(R.id.tv_lunwei)
    TextView tvLunwei;
    @BindView(R.id.ll_goods)
    LinearLayout ll_goods;
    @BindView(R.id.img_arrow1)
    ImageView img_arrow1;
    @BindView(R.id.img_arrow2)
    ImageView img_arrow2;
    @BindView(R.id.img_arrow3)
    ImageView img_arrow3;
    @BindView(R.id.img_arrow4)
    ImageView img_arrow4;
    @BindView(R.id.tv_goodname)
    TextView tvGoodname;
    @BindView(R.id.ll_sign_affire)
    LinearLayout ll_sign_affire;
    @BindView(R.id.ll_baofei)
    LinearLayout ll_baofei;
    @BindView(R.id.tv_baofei)
    TextView tv_baofei;

    @BindView(R.id.ll_driver_aff)
    LinearLayout ll_driver_aff;
    @BindView(R.id.img_driver_aff)
    ImageView img_driver_aff;
    /**
     * Relative path of the driver's signature image; it is prefixed with the stored base_url when
     * viewed.
     */
    private String driverSignUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_construction_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);
        // The menuTitle extra sets the title, but check mode below overrides it.
        String menuName = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuName)) {
            tvTitle.setText(menuName);
        }
        id = getIntent().getStringExtra("id");
        from = getIntent().getStringExtra("from");
        checkSign = getIntent().getStringExtra("checkSign");
        affirmSign = getIntent().getStringExtra("affirmSign");
        driverAffirmSign = getIntent().getStringExtra("driverAffirmSign");
        // Three modes. "check" shows the audit toggle. Otherwise affirmSign "1" makes the form
        // read-only and offers signing until the driver has confirmed. Any other value allows
        // confirming the service or withdrawing the submission. The button texts set here are
        // compared again in onViewClicked, so a change to one text needs the same change there.
        if (!TextUtils.isEmpty(from) && from.equals("check")) {
            tvTitle.setText("施工单审核");
            tv_operate.setVisibility(View.VISIBLE);
            ll_sign_affire.setVisibility(View.GONE);
            ll_newtire.setVisibility(View.VISIBLE);//这里有新胎滑胶
            if (!TextUtils.isEmpty(checkSign) && checkSign.equals("1")) {
                tv_operate.setText("取消审核");
            } else {
                tv_operate.setText("审核通过");
            }
        } else {
            ll_newtire.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(affirmSign) && affirmSign.equals("1")) {//这里没有新胎滑胶
                if (!TextUtils.isEmpty(driverAffirmSign) && driverAffirmSign.equals("1")) {
                    tv_operate.setVisibility(View.GONE);
                } else {
                    tv_operate.setVisibility(View.VISIBLE);
                    tv_operate.setText("签名");
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_cancel.setText("取消确认服务");
                }
                // Read-only state: clicks, edits, hints and arrows are turned off on every
                // editable field.
                tvGoodname.setClickable(false);
                tvGoodname.setHint("");
                etBarCode.setEnabled(false);
                etBarCode.setHint("");
                img_scan.setVisibility(View.GONE);
                etTyreNum.setEnabled(false);
                etTyreNum.setHint("");
                tvWorkServiceDates.setClickable(false);
                tvWorkServiceDates.setHint("");
                etCurrPatternDepth.setEnabled(false);
                etCurrPatternDepth.setHint("");
                etPressure.setEnabled(false);
                etPressure.setHint("");
                tvNextFacadeCheckDate.setClickable(false);
                tvNextFacadeCheckDate.setHint("");
                tvNextSetupDate.setClickable(false);
                tvNextSetupDate.setHint("");
                img_arrow1.setVisibility(View.GONE);
                img_arrow2.setVisibility(View.GONE);
                img_arrow3.setVisibility(View.GONE);
                img_arrow4.setVisibility(View.GONE);
            } else {
                tv_operate.setVisibility(View.VISIBLE);
                tv_operate.setText("确认服务");
                tv_cancel.setVisibility(View.VISIBLE);
                tv_cancel.setText("撤销提交");
            }
        }
        // The service date defaults to today, and clickWheel replaces it only when the wheel
        // carries its own date.
        tvWorkServiceDates.setText(DateUtil.getCurrentDate());
        // The listener is registered before getDataService, so the first response of the chain
        // reaches this activity.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        rvNew.setHasFixedSize(true);
        rvNew.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ConstructionDetailActivity.this);
        rvNew.setLayoutManager(layoutManager);
        selectedNewTireAdapter = new SelectedNewTireAdapter2(selectList);
        rvNew.setAdapter(selectedNewTireAdapter);
        // The signature thumbnail opens the full viewer with base_url plus driverSignUrl.
        // driverSignUrl is only set once the order detail reports a signature.
        img_driver_aff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConstructionDetailActivity.this, PhotoActivity.class);
                intent.putExtra("IMAGEPATH", SpUtils.getInstance(ConstructionDetailActivity.this).getString("base_url", null) + driverSignUrl);
                intent.putExtra("TAG", 5);
                startActivity(intent);
            }
        });
        // Adapters and the popup are built before getDataService starts the chain, because the
        // responses notify those adapters.
        initServiceData();
        initAskData();
        initTirePosition();
        initPic();
        initPopDate();
        getDataService();
    }

    public void initTirePosition() {
        //轮位
        rvService.setHasFixedSize(true);
        rvService.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        rvService.setLayoutManager(layoutManager1);
        selectWheelAdapter = new SelectWheelAdapter(wheelList);
        rvService.setAdapter(selectWheelAdapter);
        //轮位点击事件
        selectWheelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position selects the row, and the id of the clicked child selects the column
                // inside it.
                List<CarDetailBean.ChakrasBean> data = wheelList.get(position);
                // Before switching, the form is written into the previously selected wheel so its
                // edits survive; onClick makes the same copy before confirming.
                if (lastItem != null) {
                    lastItem.setGoodsId(goodId);
                    lastItem.setGoodsName(tvGoodname.getText().toString());
                    lastItem.setTypeName(typeName);
                    lastItem.setNextFacadeCheckDate(tvNextFacadeCheckDate.getText().toString());
                    lastItem.setNextSetupDate(tvNextSetupDate.getText().toString());
                    lastItem.setPressure(etPressure.getText().toString());
                    lastItem.setTyreNum(etTyreNum.getText().toString());
                    lastItem.setBarCode(etBarCode.getText().toString());
                    lastItem.setWorkServiceDates(tvWorkServiceDates.getText().toString());
                    lastItem.setCurrPatternDepth(etCurrPatternDepth.getText().toString());
                }
                // ll_1 to ll_4 pick entries 0 to 3 of the row; a click on any other child only
                // performs the write-back above.
                if (view.getId() == R.id.ll_1) {
                    CarDetailBean.ChakrasBean chakrasBean = data.get(0);
                    clickWheel(chakrasBean);
                } else if (view.getId() == R.id.ll_2) {
                    CarDetailBean.ChakrasBean chakrasBean = data.get(1);
                    clickWheel(chakrasBean);
                } else if (view.getId() == R.id.ll_3) {
                    CarDetailBean.ChakrasBean chakrasBean = data.get(2);
                    clickWheel(chakrasBean);
                } else if (view.getId() == R.id.ll_4) {
                    CarDetailBean.ChakrasBean chakrasBean = data.get(3);
                    clickWheel(chakrasBean);
                }
            }
        });
    }

    public void initServiceData() {
        // Binds the service-type chips to serviceDatas, which stays empty until the SERVICE_TYPE
        // response appends to it.
        flowServiceAdapter = new FlowServiceAdapter();
        flowlayout_service.setAdapter(flowServiceAdapter);
        flowServiceAdapter.setNewData(serviceDatas);
    }

    public void initAskData() {
        // Binds the change-reason chips to askDatas, which is filled by the ASK response.
        flowAskAdapter = new FlowAskAdapter();
        flowlayoutAsk.setAdapter(flowAskAdapter);
        flowAskAdapter.setNewData(askDatas);
    }

    public void initPic() {
        // Both picture grids share their backing lists with their adapters, so later changes only
        // need notifyDataSetChanged.
        uploadImageAdapter = new UploadImageAdapter2(this, imgList);
        uploadGridView.setAdapter(uploadImageAdapter);
        uploadGridView.setOnItemClickListener(mItemClick);

        uploadImageAdapter3 = new UploadImageAdapter3(this, imgList3);
        gridUploadServicePictures.setAdapter(uploadImageAdapter3);
        gridUploadServicePictures.setOnItemClickListener(mItemClick2);
        gridUploadServicePictures.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // In the affirmed state a long press is consumed and ignored. Otherwise the
                // position is saved, and the dialog text set below later routes OK to deleteImg.
                if (!TextUtils.isEmpty(affirmSign) && affirmSign.equals("1")) {

                } else {
                    Object item = parent.getItemAtPosition(position);
                    if (item != null) {
                        operatorPosition = position;
                        showAlertDialog();
                        mTextViewMsg.setText("是否删除该图片？");
                    }
                }
                // Returning true keeps the long press from also firing the item click.
                return true;
            }
        });
    }

    //轮位点击
    private CarDetailBean.ChakrasBean lastItem;

    /**
     * Shows one wheel in the form and marks it as selected. Wheels never matched to the order
     * (isSave false) are ignored, so only serviced wheels can be opened. Example: a wheel whose
     * type names include "换外胎" shows the goods row, while a wheel with only other service types
     * hides it.
     */
    public void clickWheel(CarDetailBean.ChakrasBean chakrasBean) {
        if (!chakrasBean.isSave()) {
            return;
        }
        //服务类型
        clearServiceSelects();
        // Flags must be cleared first because setServiceSelects only sets them; without the clear,
        // the previous wheel's services would stay checked.
        setServiceSelects(chakrasBean.getCarTeamServiceTypeIds());
        //轮换原因
        if (!TextUtils.isEmpty(chakrasBean.getChakraChangeReasonId())) {
            // If several reasons share the id, the last one wins. If none matches, the earlier
            // selection is kept.
            for (int i = 0; i < askDatas.size(); i++) {
                if (askDatas.get(i).getId().equals(chakrasBean.getChakraChangeReasonId())) {
                    flowAskAdapter.setSelectPosition(i);
                }
            }
        } else {
            // -1 clears the reason selection for a wheel that has no reason.
            flowAskAdapter.setSelectPosition(-1);
        }

        //报废原因
        if (!TextUtils.isEmpty(chakrasBean.getChakraChangeReasonName()) && chakrasBean.getChakraChangeReasonName().contains("人为报废")) {
            // The scrap-reason row appears only when the reason name contains "人为报废".
            ll_baofei.setVisibility(View.VISIBLE);
            tv_baofei.setText(chakrasBean.getScrapReason());
        } else {
            ll_baofei.setVisibility(View.GONE);
        }

        //申请图片
        if (chakrasBean.getSqImgSrc() != null) {
            // A null image list leaves the previous wheel's pictures on screen.
            imgList.clear();
            imgList.addAll(chakrasBean.getSqImgSrc());
            uploadImageAdapter.notifyDataSetChanged();
        }
        // Only one wheel is flagged as selected at a time, and the adapter redraws the rows from
        // these flags.
        if (lastItem != null) {
            lastItem.setSelect(false);
        }
        chakrasBean.setSelect(true);
        selectWheelAdapter.notifyDataSetChanged();
        // lastItem now points at this wheel, which receives the next write-back of the form.
        lastItem = chakrasBean;

        // The goods row shows only when a type name contains one of the four replacement services
        // checked below.
        String carTeamServiceTypeNames = chakrasBean.getCarTeamServiceTypeNames();
        if (!TextUtils.isEmpty(carTeamServiceTypeNames)) {
            if (carTeamServiceTypeNames.contains("换套胎") || carTeamServiceTypeNames.contains("换外胎") || carTeamServiceTypeNames.contains("换内胎") || carTeamServiceTypeNames.contains("换垫带")
            ) {
                ll_goods.setVisibility(View.VISIBLE);
            } else {
                ll_goods.setVisibility(View.GONE);
            }
        } else {
            ll_goods.setVisibility(View.GONE);
        }

        tvLunwei.setText(chakrasBean.getClientCarChakraName());
        tvGoodname.setText(chakrasBean.getGoodsName());
        tvType.setText(chakrasBean.getTypeName());
        // goodId is kept apart from the text view, which shows only the goods name; the write-back
        // copies both.
        goodId = chakrasBean.getGoodsId();
        tvNextFacadeCheckDate.setText(chakrasBean.getNextFacadeCheckDate());
        tvNextSetupDate.setText(chakrasBean.getNextSetupDate());
        etPressure.setText(chakrasBean.getPressure());
        etTyreNum.setText(chakrasBean.getTyreNum());
        etBarCode.setText(chakrasBean.getBarCode());
        // An empty wheel date leaves the field as it was, which is initially today.
        if (!TextUtils.isEmpty(chakrasBean.getWorkServiceDates())){
            tvWorkServiceDates.setText(chakrasBean.getWorkServiceDates());
        }
        etCurrPatternDepth.setText(chakrasBean.getCurrPatternDepth());
    }

    //服务类型
    public void getDataService() {
        // Starts the loading chain. The progress dialog shown here stays up until the CAR_DETAIL2
        // response or an error dismisses it.
        condition = SERVICE_TYPE;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=listCarTeamServiceType", params);
    }

    //轮换原因
    public void getDataAsk() {
        // No progress dialog is shown here, because the one opened by getDataService is still
        // visible.
        condition = ASK;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=listChakraChangeReason", params);
    }

    public void getOrderDetail() {
        // Third step of the chain; its response fills the header fields, savedWheelList and the
        // service images.
        condition = ORDER_DETAIL;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=searchOne", params);
    }

    //车辆轮位详情
    public void getCarDetail2(String classCarId) {
        // Fetches the vehicle's full wheel layout, and its response merges the order's saved
        // wheels into it.
        condition = CAR_DETAIL2;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("clientCarId", classCarId);
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=findClientCarById", params);
    }

    public void cancelFinish() {
        // Withdraws the submitted order. On success the CANCEL_FINISH response finishes the
        // activity with result 2.
        condition = CANCEL_FINISH;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=cancelFinish", params);
    }

    public void checkOK() {
        // Approves the order, reached from the "是否审核通过？" dialog.
        condition = CHECK_OK;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=check", params);
    }

    public void checkCancel() {
        // Withdraws an approval, reached from the "是否取消审核？" dialog.
        condition = CHECK_CANCEL;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=cancelCheck", params);
    }

    /**
     * 取消方法 cancelAffirmWorkOrder
     */
    public void cancelAffirmWorkOrder() {
        // Reverses the service confirmation, reached from the "是否取消确认服务？" dialog.
        condition = CANCEL_AFFIRMWORKORDER;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=cancelAffirmWorkOrder", params);// 取消
    }

    //签名确认
    public void doDriverAffirm(String imgData) {
        // imgData is the encoded signature image built in the popup's OK handler.
        condition = DRIVER_AFFIRM;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        params.addBodyParameter("imgData", imgData);
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=doDriverAffirm", params);
    }

    private void saveImg(String imgData) {
        // Uploads attach to the selected wheel's detail id, so a wheel must be selected first;
        // without one, no request is sent.
        if (lastItem == null) {
            ToastUtil.showShortToast("请先选择服务轮位");
            return;
        }
        condition = ADDIMG;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("imgData", imgData);
        params.addBodyParameter("id", id);
        params.addBodyParameter("detailId", lastItem.getId());
        params.addBodyParameter("type4File", "2");
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=saveSingleImg", params);
    }

    private void deleteImg() {
        // The id at operatorPosition is read when the request is built. The same index is removed
        // from imgList3 only after the server reports success.
        condition = DELETEIMG;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("imgId", String.valueOf(imgList3.get(operatorPosition).getImgId()));
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=deleteFileNew", params);
    }

    private void getGoodsByTyreNum(String scanStr) {
        // scanStr carries the scanned code. The SCAN_RESULT response fills the goods, type, tire
        // number and bar code fields.
        condition = SCAN_RESULT;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("scanStr", scanStr);
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=getGoodsByTyreNum", params);
    }

    private void getGoodsOldDetail() {
        // Asks for the pattern depth of goodId under the order's comId. Both values come from
        // earlier responses or the goods picker.
        condition = NEWTIRE_HUASHEN;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("goodsId", goodId);
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=getGoodsOldDetail", params);
    }

    public void affirmworkorder() {
        // Outside the affirmed state, imgList3 keeps the null add-cell at index 0, so a size of
        // one or less means no real service picture yet.
        if (imgList3.size() <= 1) {
            ToastUtil.showShortToast("请上传服务图片");
            return;
        }
        condition = AFFIRMWORKORDER;
        myProgressDialog.show();


        ConfirmServiceBean confirmServiceBean = new ConfirmServiceBean();
        confirmServiceBean.setId(id);//拆安id
        // list2string skips the null cell and leaves a trailing comma; for example, ids 11 and 12
        // give "11,12,".
        confirmServiceBean.setImgId(list2string(imgList3));
        List<ConfirmServiceBean.ChakrasBean> chakras = new ArrayList<>();
        // For each saved wheel, every wheelList entry with the same clientCarChakraId is sent.
        // After CAR_DETAIL2 that entry is the saved bean itself, so the values include edits
        // written through lastItem. A saved wheel missing from the layout is not sent.
        for (int i = 0; i < savedWheelList.size(); i++) {
            CarDetailBean.ChakrasBean chakrasBean = savedWheelList.get(i);
            for (int m = 0; m < wheelList.size(); m++) {
                List<CarDetailBean.ChakrasBean> chakrasBeans = wheelList.get(m);
                for (int n = 0; n < chakrasBeans.size(); n++) {
                    if (chakrasBean.getClientCarChakraId().equals(chakrasBeans.get(n).getClientCarChakraId())) {
                        CarDetailBean.ChakrasBean chakras2 = chakrasBeans.get(n);
                        ConfirmServiceBean.ChakrasBean chakrasBean2 = new ConfirmServiceBean.ChakrasBean();
                        chakrasBean2.setId(chakras2.getId());//服务轮id
                        chakrasBean2.setBarCode(chakras2.getBarCode());
                        chakrasBean2.setCurrPatternDepth(chakras2.getCurrPatternDepth());
                        chakrasBean2.setGoodsId(chakras2.getGoodsId());
                        chakrasBean2.setNextFacadeCheckDate(chakras2.getNextFacadeCheckDate());
                        chakrasBean2.setNextSetupDate(chakras2.getNextSetupDate());
                        chakrasBean2.setPressure(chakras2.getPressure());
                        chakrasBean2.setTyreNum(chakras2.getTyreNum());
                        chakrasBean2.setWorkServiceDates(chakras2.getWorkServiceDates());
                        chakras.add(chakrasBean2);
                    }
                }
            }
        }
        confirmServiceBean.setChakras(chakras);

        Gson gson = new Gson();
        String s = gson.toJson(confirmServiceBean);

        // Sent as a JSON body through OkHttp rather than NetUtil. The reply is handled in this
        // callback, since mOnResponseNetFinishListener has no AFFIRMWORKORDER branch.
        OkHttpUtils
                .postString()
                .url(Murl.affirmWorkOrder(ConstructionDetailActivity.this) + "&tokenId=" + tokenId)
                .content(new Gson().toJson(confirmServiceBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int i) {
                        // Replies that arrive after the activity has started finishing are
                        // dropped.
                        if (isFinishing()) {
                            return;
                        }
                        if (myProgressDialog != null) {
                            myProgressDialog.dismiss();
                        }
                        // Any parse failure, including a missing state or message key, is treated
                        // as an expired login.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String state = jsonObject.getString("state");
                            String message = jsonObject.getString("message");
                            if (state.equals("1")) {
                                setResult(2);
                                finish();
                            }
                            ToastUtil.showShortToast(message);
                        } catch (Exception e) {
                            // The guard prevents a second login dialog when one is already
                            // showing.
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
                    public void onError(Call call, Exception e, int i) {
                        if (isFinishing()) {
                            return;
                        }
                        if (myProgressDialog != null) {
                            myProgressDialog.dismiss();
                        }
                        // Timeout and refused-connection errors get fixed messages; any other
                        // error shows its own message text.
                        if (e != null && e.getMessage() != null) {
                            if (e.getMessage().contains("timed out") || e.getMessage().contains("TimeoutException")) {
                                ZCUtils.showMsg(ConstructionDetailActivity.this, "连接超时，请稍候重试！");
                            } else if (e.getMessage().contains("refused")) {
                                ZCUtils.showMsg(ConstructionDetailActivity.this, "检查服务器是否开启");
                            } else {
                                ZCUtils.showMsg(ConstructionDetailActivity.this, e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Handles the shared alert dialog. The action is chosen by the exact message text set just
     * before showAlertDialog, so each string here must match its caller character for character.
     */
    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
        if (v.getId() == R.id.btn_alert_ok) {
            if ("是否撤销提交？".equals(mTextViewMsg.getText().toString())) {
                cancelFinish();
            } else if ("是否审核通过？".equals(mTextViewMsg.getText().toString())) {
                checkOK();
            } else if ("是否取消审核？".equals(mTextViewMsg.getText().toString())) {
                checkCancel();
            } else if ("是否确认服务？".equals(mTextViewMsg.getText().toString())) {
                // The form is copied into the selected wheel so the values on screen are part of
                // the confirmation payload.
                if (lastItem != null) {
                    lastItem.setGoodsId(goodId);
                    lastItem.setGoodsName(tvGoodname.getText().toString());
                    lastItem.setTypeName(typeName);
                    lastItem.setNextFacadeCheckDate(tvNextFacadeCheckDate.getText().toString());
                    lastItem.setNextSetupDate(tvNextSetupDate.getText().toString());
                    lastItem.setPressure(etPressure.getText().toString());
                    lastItem.setTyreNum(etTyreNum.getText().toString());
                    lastItem.setBarCode(etBarCode.getText().toString());
                    lastItem.setWorkServiceDates(tvWorkServiceDates.getText().toString());
                    lastItem.setCurrPatternDepth(etCurrPatternDepth.getText().toString());
                }
                affirmworkorder();
            } else if ("是否取消确认服务？".equals(mTextViewMsg.getText().toString())) {
                cancelAffirmWorkOrder();
            } else if ("是否删除该图片？".equals(mTextViewMsg.getText().toString())) {
                deleteImg();
            }
        }
    }

    @OnClick({R.id.ib_back, R.id.tv_operate, R.id.tv_nextSetupDate, R.id.tv_nextFacadeCheckDate, R.id.tv_workServiceDates, R.id.tv_cancel, R.id.img_scan, R.id.tv_goodname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // Opens the goods picker with request code 1; onActivityResult accepts its answer only
            // with result code 2.
            case R.id.tv_goodname:
                Intent intent1 = new Intent(ConstructionDetailActivity.this, ClientInfoQueryActivity.class);
                intent1.putExtra("QUERYTITLE", "选择商品");
                intent1.putExtra("QUERYACTIVITY", true);
                intent1.putExtra("id", id);
                startActivityForResult(intent1, 1);
                break;
            case R.id.img_scan:
                openCream();
                break;
            case R.id.tv_cancel:
                // The cancel button's current text decides which confirmation message the dialog
                // shows.
                if (tv_cancel.getText().toString().equals("撤销提交")) {
                    showAlertDialog();
                    mTextViewMsg.setText("是否撤销提交？");
                } else if (tv_cancel.getText().toString().equals("取消确认服务")) {
                    showAlertDialog();
                    mTextViewMsg.setText("是否取消确认服务？");
                }
                break;
            case R.id.tv_operate:
                // The operate button's text, set in onCreate, selects the action. Only "签名" skips
                // the dialog and opens the signature popup.
                if (tv_operate.getText().toString().equals("审核通过")) {
                    showAlertDialog();
                    mTextViewMsg.setText("是否审核通过？");
                } else if (tv_operate.getText().toString().equals("取消审核")) {
                    showAlertDialog();
                    mTextViewMsg.setText("是否取消审核？");
                } else if (tv_operate.getText().toString().equals("签名")) {
                    // Dims the window while the popup is open; the popup's dismiss listener
                    // restores it.
                    setBackgroundAlpha(0.5f);
                    popupWindowDate.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                } else if (tv_operate.getText().toString().equals("确认服务")) {
                    showAlertDialog();
                    mTextViewMsg.setText("是否确认服务？");
                }
                break;
            case R.id.tv_nextSetupDate:
                // Each date picker starts from the field's current text and writes the chosen
                // value back into that field.
                new DateTimePickDialogUtil(ConstructionDetailActivity.this, tvNextSetupDate.getText().toString())
                        .dateTimePicKDialog(tvNextSetupDate, null);
                break;
            case R.id.tv_nextFacadeCheckDate:
                new DateTimePickDialogUtil(ConstructionDetailActivity.this, tvNextFacadeCheckDate.getText().toString())
                        .dateTimePicKDialog(tvNextFacadeCheckDate, null);
                break;
            case R.id.tv_workServiceDates:
                new DateTimePickDialogUtil(ConstructionDetailActivity.this, tvWorkServiceDates.getText().toString())
                        .dateTimePicKDialog(tvWorkServiceDates, null);
                break;
        }
    }

    private void openCream() {
        // Request code 110 marks the scanner result in onActivityResult.
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, 110);
    }

    private final AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Opens a tapped application image in the viewer, using the stored base_url plus the
            // image's relative URL.
            Intent intent2 = new Intent(ConstructionDetailActivity.this, PhotoActivity.class);
            intent2.putExtra("IMAGEPATH", SpUtils.getInstance(ConstructionDetailActivity.this).getString("base_url", null) + imgList.get(position).getImgUrl());
            intent2.putExtra("TAG", 5);
            startActivity(intent2);
        }
    };

    private final AdapterView.OnItemClickListener mItemClick2 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Affirmed orders have no add-cell, so every tap opens a picture.
            if (!TextUtils.isEmpty(affirmSign) && affirmSign.equals("1")) {
                Intent intent2 = new Intent(ConstructionDetailActivity.this, PhotoActivity.class);
                intent2.putExtra("IMAGEPATH", SpUtils.getInstance(ConstructionDetailActivity.this).getString("base_url", null) + imgList3.get(position).getImgUrl());
                intent2.putExtra("TAG", 5);
                startActivity(intent2);
            } else {
                // The null add-cell opens the photo source menu; any other cell opens the viewer.
                if (imgList3.get(position) == null) {
                    showPicturePopupWindow();
                } else {
                    Intent intent2 = new Intent(ConstructionDetailActivity.this, PhotoActivity.class);
                    intent2.putExtra("IMAGEPATH", SpUtils.getInstance(ConstructionDetailActivity.this).getString("base_url", null) + imgList3.get(position).getImgUrl());
                    intent2.putExtra("TAG", 5);
                    startActivity(intent2);
                }
            }
        }
    };


    private final NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String json, String b) {
            // Responses that arrive while finishing are ignored, so the views are not touched
            // after the activity is closing.
            if (isFinishing()) {
                return;
            }

            try {
                // A failed service-type request is reported but still continues to the change
                // reasons. A failed reason request stops the chain there.
                if (condition == SERVICE_TYPE) {
                    //服务类型
                    ServiceStyleBean bean = ParseUtils.parseJson(json, ServiceStyleBean.class);
                    if (bean.getState().equals("1")) {
                        List<ServiceStyleBean.ResultBean> result = bean.getResult();
                        // Results are appended rather than replaced, because each list is loaded
                        // once per chain.
                        serviceDatas.addAll(result);
                        flowServiceAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(ConstructionDetailActivity.this, bean.getMessage());
                    }
                    // 轮换原因
                    getDataAsk();
                } else if (condition == ASK) {
                    // 轮换原因
                    ServiceStyleBean bean = ParseUtils.parseJson(json, ServiceStyleBean.class);
                    if (bean.getState().equals("1")) {
                        List<ServiceStyleBean.ResultBean> result = bean.getResult();
                        askDatas.addAll(result);
                        flowAskAdapter.notifyDataSetChanged();
                        // 拆安单详情
                        getOrderDetail();
                    } else {
                        ZCUtils.showMsg(ConstructionDetailActivity.this, bean.getMessage());
                    }
                } else if (condition == ORDER_DETAIL) {
                    // 拆安单详情
                    CarDetailBean bean = ParseUtils.parseJson(json, CarDetailBean.class);
                    if (bean.getState().equals("1")) {
                        // comId is kept for later pattern-depth lookups.
                        comId = bean.getComId();

                        tvDate.setText(bean.getDates());
                        tvNumber.setText(bean.getNumber());
                        tvThisNumber.setText(bean.getClientCarNum());
                        tvCartag.setText(bean.getRegistrationMark());
                        tvClient.setText(bean.getClientName());
                        tvCompany.setText(bean.getManagementComName());
                        tvDriver.setText(bean.getDriverName());
                        tvPhone.setText(bean.getMobilTel());
                        tvLastDistance.setText(bean.getLastRunMileage());
                        tvCurrentDistance.setText(bean.getRunMileage());

                        tvRemark.setText(bean.getRemark());
                        InstallType = bean.getInstallType();//安装类型：1 购买，2 租赁
                        String clientCarId = bean.getClientCarId();

                        if (!TextUtils.isEmpty(InstallType)) {
                            if (InstallType.equals("1")) {
                                tv_install.setText("购买");
                            } else if (InstallType.equals("2")) {
                                tv_install.setText("租赁");
                            }
                        }

                        // Only wheels that carry a service id belong to this order. They are kept
                        // aside until the vehicle layout arrives.
                        List<List<CarDetailBean.ChakrasBean>> chakras = bean.getChakras();
                        //保存拆安服务轮位
                        savedWheelList.clear();
                        for (int i = 0; i < chakras.size(); i++) {
                            for (int j = 0; j < chakras.get(i).size(); j++) {
                                if (!TextUtils.isEmpty(chakras.get(i).get(j).getId())) {
                                    savedWheelList.add(chakras.get(i).get(j));
                                }
                            }
                        }

                        //获取车辆轮位信息
                        getCarDetail2(clientCarId);

                        //新胎选择
                        List<CarDetailBean.GoodsBean> goods = bean.getGoods();
                        // New tires are appended to the list that rvNew's adapter already holds.
                        selectList.addAll(goods);
                        selectedNewTireAdapter.notifyDataSetChanged();
                        // This local affirmSign comes from the server and shadows the intent field
                        // for the rest of this branch.
                        String affirmSign = bean.getAffirmSign();
                        if (!TextUtils.isEmpty(affirmSign) && affirmSign.equals("1")) {
                            if (!TextUtils.isEmpty(bean.getUrl4QianMing())) {
                                ll_driver_aff.setVisibility(View.VISIBLE);
                                driverSignUrl = bean.getUrl4QianMing();
                                GlideLoader.getInstance().loadImage(img_driver_aff, base_url+bean.getUrl4QianMing(), R.drawable.loading_big);
                            }
                        }
                        // Outside the affirmed state the grid is reset to a single null add-cell
                        // before server images are appended; for example, two server images give
                        // [null, img1, img2]. In the affirmed state nothing is cleared and no
                        // add-cell is added.
                        List<CarDetailBean.Image2> qrImgSrc = bean.getQrImgSrc();
                        if (qrImgSrc != null && qrImgSrc.size() > 0) {
                            if (!TextUtils.isEmpty(affirmSign) && affirmSign.equals("1")) {

                            } else {
                                imgList3.clear();
                                imgList3.add(null);
                            }
                            imgList3.addAll(qrImgSrc);
                            uploadImageAdapter3.notifyDataSetChanged();
                        } else {
                            if (!TextUtils.isEmpty(affirmSign) && affirmSign.equals("1")) {

                            } else {
                                imgList3.clear();
                                imgList3.add(null);
                            }
                            uploadImageAdapter3.notifyDataSetChanged();
                        }
                    } else {
                        ZCUtils.showMsg(ConstructionDetailActivity.this, bean.getMessage());
                    }
                } else if (condition == CAR_DETAIL2) {
                    //更新拆安数据
                    myProgressDialog.dismiss();
                    // Last step of the loading chain, so the progress dialog opened by
                    // getDataService is dismissed here.
                    CarDetailBean bean2 = ParseUtils.parseJson(json, CarDetailBean.class);
                    if (bean2.getState().equals("1")) {
                        List<List<CarDetailBean.ChakrasBean>> chakras2 = bean2.getChakras();
                        // The list is replaced in place because selectWheelAdapter holds this same
                        // list.
                        wheelList.clear();
                        wheelList.addAll(chakras2);

                        boolean firstMatch = true;//默认选中第一个
                        // Each saved wheel is matched to the layout by clientCarChakraId. The
                        // saved bean takes the layout's place, takes over the layout's real run
                        // mileage and is marked saved so that clickWheel will open it. The first
                        // match is selected and fills the form.
                        for (int i = 0; i < savedWheelList.size(); i++) {
                            CarDetailBean.ChakrasBean savedBean = savedWheelList.get(i);
                            for (int m = 0; m < wheelList.size(); m++) {
                                List<CarDetailBean.ChakrasBean> wheelBeans = wheelList.get(m);
                                for (int n = 0; n < wheelBeans.size(); n++) {
                                    if (savedBean.getClientCarChakraId().equals(wheelBeans.get(n).getClientCarChakraId())) {//匹配轮位
                                        savedBean.setSave(true);//拆安改变的轮位
                                        savedBean.setChakraRealRunMileage(wheelBeans.get(n).getChakraRealRunMileage());
                                        wheelBeans.set(n, savedBean);
                                        if (firstMatch) {
                                            clickWheel(wheelBeans.get(n));//选中第一个
                                            firstMatch = false;
                                        }
                                    }
                                }
                            }
                        }

                        selectWheelAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(ConstructionDetailActivity.this, bean2.getMessage());
                    }
                } else if (condition == CANCEL_FINISH) {
                    // Result code 2 tells the caller the order changed. The message falls back to
                    // fixed text when the server sends no message; the same pattern repeats in the
                    // branches below.
                    myProgressDialog.dismiss();
                    // 撤销提交操作执行
                    JSONObject jsonObject = new JSONObject(json);
                    String state = jsonObject.getString("state");
                    String message = jsonObject.has("message") ? jsonObject.getString("message") : "";

                    if (state.equals("1")) {
                        setResult(2);
                        finish();
                    }
                    ZCUtils.showMsg(ConstructionDetailActivity.this, state.equals("1") ? (!TextUtils.isEmpty(message) ? message : "撤销成功") : (!TextUtils.isEmpty(message) ? message : "撤销失败"));
                } else if (condition == CANCEL_AFFIRMWORKORDER) {
                    myProgressDialog.dismiss();
                    // 取消确认服务操作执行
                    JSONObject jsonObject = new JSONObject(json);
                    String state = jsonObject.getString("state");
                    String message = jsonObject.has("message") ? jsonObject.getString("message") : "";

                    if (state.equals("1")) {
                        setResult(2);
                        finish();
                    }
                    ZCUtils.showMsg(ConstructionDetailActivity.this, state.equals("1") ? (!TextUtils.isEmpty(message) ? message : "取消成功") : (!TextUtils.isEmpty(message) ? message : "取消失败"));
                } else if (condition == DRIVER_AFFIRM) {
                    // A successful driver confirmation closes the screen with result 2, like the
                    // other state-change replies.
                    myProgressDialog.dismiss();
                    // 司机确认
                    JSONObject jsonObject = new JSONObject(json);
                    String state = jsonObject.getString("state");
                    String message = jsonObject.has("message") ? jsonObject.getString("message") : "";

                    if (state.equals("1")) {
                        setResult(2);
                        finish();
                    }
                    ZCUtils.showMsg(ConstructionDetailActivity.this, state.equals("1") ? (!TextUtils.isEmpty(message) ? message : "确认成功") : (!TextUtils.isEmpty(message) ? message : "确认失败"));
                } else if (condition == CHECK_CANCEL) {
                    myProgressDialog.dismiss();
                    // 撤销审核操作执行
                    JSONObject jsonObject = new JSONObject(json);
                    String state = jsonObject.getString("state");
                    String message = jsonObject.has("message") ? jsonObject.getString("message") : "";

                    if (state.equals("1")) {
                        setResult(2);
                        finish();
                    }
                    ZCUtils.showMsg(ConstructionDetailActivity.this, state.equals("1") ? (!TextUtils.isEmpty(message) ? message : "取消成功") : (!TextUtils.isEmpty(message) ? message : "取消失败"));
                } else if (condition == CHECK_OK) {
                    myProgressDialog.dismiss();
                    // 审核通过操作执行
                    JSONObject jsonObject = new JSONObject(json);
                    String state = jsonObject.getString("state");
                    String message = jsonObject.has("message") ? jsonObject.getString("message") : "";

                    if (state.equals("1")) {
                        setResult(2);
                        finish();
                    }
                    ZCUtils.showMsg(ConstructionDetailActivity.this, state.equals("1") ? (!TextUtils.isEmpty(message) ? message : "审核成功") : (!TextUtils.isEmpty(message) ? message : "审核失败"));
                } else if (condition == ADDIMG) {
                    //上传图片
                    myProgressDialog.dismiss();
                    // On success, the new entry keeps the server's image id for deletion and
                    // confirmation, but displays the local file path and is flagged as local.
                    ImageBean bean = ParseUtils.parseJson(json, ImageBean.class);
                    if (bean.getState().equals("1")) {
                        // 添加图片操作执行
                        CarDetailBean.Image2 image = new CarDetailBean.Image2();
                        image.setImgId(bean.getImgId());
                        image.setImgUrl(filePath);
                        image.setLocal(true);
                        imgList3.add(image);
                        changePic = true;
                        uploadImageAdapter3.notifyDataSetChanged();
                    }
                    ZCUtils.showMsg(ConstructionDetailActivity.this, bean.getMessage());
                } else if (condition == DELETEIMG) {
                    // The long-pressed entry is removed only after the server confirms;
                    // operatorPosition is not reset afterwards.
                    myProgressDialog.dismiss();
                    //删除图片
                    JSONObject jsonObject = new JSONObject(json);
                    String state = jsonObject.getString("state");
                    String message = jsonObject.getString("message");

                    if (state.equals("1")) {
                        imgList3.remove(operatorPosition);
                        uploadImageAdapter3.notifyDataSetChanged();
                    }
                    ZCUtils.showMsg(ConstructionDetailActivity.this, message);
                } else if (condition == NEWTIRE_HUASHEN) {
                    //找品牌花纹深
                    myProgressDialog.dismiss();
                    // Fills the depth field only when the reply contains patternDepth; a failed
                    // lookup shows nothing.
                    JSONObject jsonObject = new JSONObject(json);
                    String state = jsonObject.getString("state");

                    if (state.equals("1")) {
                        if (jsonObject.has("patternDepth")) {
                            String patternDepth = jsonObject.getString("patternDepth");
                            etCurrPatternDepth.setText(patternDepth);
                        }
                    }
                } else if (condition == SCAN_RESULT) {
                    myProgressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(json);
                    String state = jsonObject.getString("state");
                    String message = jsonObject.getString("message");
                    if (state.equals("1")) {
                        // getString throws when any of these keys is missing, and that exception
                        // lands in the expired-login handler below.
                        String goodsId = jsonObject.getString("goodsId");//商品id
                        String goodsName = jsonObject.getString("goodsName");//商品名称
                        String typeName = jsonObject.getString("typeName");//商品类型

                        String tyreNum = jsonObject.getString("tyreNum");
                        String barCode = jsonObject.getString("barCode");

                        // Each field is overwritten only when the scan returned a value. A goods
                        // id also starts the depth lookup, which reassigns condition.
                        if (!TextUtils.isEmpty(goodsId)) {
                            goodId = goodsId;
                            tvGoodname.setText(goodsName);
                            //查询花纹深度
                            getGoodsOldDetail();
                        }
                        if (!TextUtils.isEmpty(typeName)) {
                            tvType.setText(typeName);
                        }
                        if (!TextUtils.isEmpty(tyreNum)) {
                            etTyreNum.setText(tyreNum);
                        }
                        if (!TextUtils.isEmpty(barCode)) {
                            etBarCode.setText(barCode);
                        }
                    }
                    ZCUtils.showMsg(ConstructionDetailActivity.this, message);
                }
            } catch (Exception e) {
                // Any exception while parsing or applying a response is shown as an expired login.
                // Its OK button is rebound to close all activities.
                if (myProgressDialog != null) {
                    myProgressDialog.dismiss();
                }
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
        public void onResponseFailure(String exception, String b) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Connection problems are recognised by text in the exception message; any other
            // message is shown unchanged.
            if (exception.contains("timed out") || exception.contains("TimeoutException")) {
                ZCUtils.showMsg(ConstructionDetailActivity.this, "连接超时，请稍候重试！");
            } else if (exception.contains("refused")) {
                ZCUtils.showMsg(ConstructionDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ConstructionDetailActivity.this, exception);
            }
        }
    };

    /**
     * Bottom popup holding the signature pad. It is built once in initPopDate and shown from the
     * "签名" button.
     */
    private PopupWindow popupWindowDate;
    private SignatureView signature;

    private void initPopDate() {
        //创建签名popWindow
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popup_data_sign, null);

        // The content view takes focus so that the key listener below receives KEYCODE_BACK.
        popupWindow_view.setFocusable(true);
        popupWindow_view.setFocusableInTouchMode(true);

        popupWindowDate = new PopupWindow(popupWindow_view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        popupWindowDate.setFocusable(true);
        popupWindowDate.setOutsideTouchable(true);
        // 监听popWindow的关闭
        popupWindowDate.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity after the 0.5 dimming set when the popup opened.
                setBackgroundAlpha(1f);
            }
        });
        // A background drawable is set here, together with the outside-touch setting above, so
        // that touches outside the popup can close it.
        popupWindowDate.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 取消底色
        popupWindow_view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes only the popup and is consumed; other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindowDate.dismiss();
                    return true;
                }
                return false;
            }
        });
        signature = popupWindow_view.findViewById(R.id.signature);
        TextView tv_clear = popupWindow_view.findViewById(R.id.tv_clear);
        TextView tv_ok = popupWindow_view.findViewById(R.id.tv_ok);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signature.clear();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK is refused until the pad reports a signature.
                if (!signature.getSigstatus()) {
                    ZCUtils.showMsg(ConstructionDetailActivity.this, "请先签名");
                    return;
                }
                // The signature is always written to sign.png in the app folder, replacing any
                // earlier one. The folder is created if it does not exist.
                String photoPath = Mutils.getZCPath(ConstructionDetailActivity.this, "");
                final String mFilePath = photoPath + "sign.png";
                File parentPath = new File(photoPath);
                if (!parentPath.exists()) {
                    parentPath.mkdir();
                }

                try {
                    // When save returns false nothing more happens, and an IOException is only
                    // printed.
                    if (signature.save(mFilePath)) {
                        Log.e("hel", "保存成功: ");
                        // The file is downscaled and encoded before sending. The bitmap is
                        // recycled right after encoding because only the string is needed.
                        Bitmap bitmap = ImageUtils.getSmallBitmap(ConstructionDetailActivity.this, mFilePath);
                        if (bitmap != null) {
                            // 转换成字符串
                            String image2String = ImageUtils.getImgString(bitmap);
                            bitmap.recycle(); // 回收图片所占的内存
                            doDriverAffirm(image2String);
                        } else {
                            ZCUtils.showMsg(ConstructionDetailActivity.this, "获取图片失败");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

        // Animation used when the popup slides in from the bottom.
        popupWindowDate.setAnimationStyle(R.style.popup_bottom_anim);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha f屏幕透明度0~1，0透明，1不透明
     */
    protected void setBackgroundAlpha(float bgAlpha) {
        // Sets the whole activity window's opacity: 0.5 while the signature popup is open, 1 after
        // it closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Path of the last picked picture. It is kept after the upload so the ADDIMG response can show
     * it as the new image.
     */
    private String filePath;

    // 相册选图、扫码和选择商品的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Path preference is compressed, then real, then original; every pass reads entry 0,
            // so only the first picture's paths are used.
            if (selectList.size() > 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    String compressPath = selectList.get(0).getCompressPath();
                    String realPath = selectList.get(0).getRealPath();
                    String path = selectList.get(0).getPath();

                    if (!TextUtils.isEmpty(compressPath)) {
                        filePath = compressPath;
                    } else if (!TextUtils.isEmpty(realPath)) {
                        filePath = realPath;
                    } else if (!TextUtils.isEmpty(path)) {
                        filePath = path;
                    }
                }
            }
            if (!TextUtils.isEmpty(filePath)) {
                // The picture is downscaled, encoded and handed to saveImg, which also needs a
                // selected wheel.
                Bitmap bitmap = ImageUtils.getSmallBitmap(this, filePath);
                if (bitmap != null) {
                    // 转换成字符串
                    String image2String = ImageUtils.getImgString(bitmap);
                    bitmap.recycle(); // 回收图片所占的内存
                    saveImg(image2String);
                } else {
                    ZCUtils.showMsg(this, "获取图片失败");
                }
            } else {
                ZCUtils.showMsg(this, "图片路径为空");
            }
        } else if (requestCode == 110) {
            // 处理扫描结果（在界面上显示）
            if (data != null) {
                // A missing extras bundle is treated as a failed scan.
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    Toast.makeText(this, "扫描失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // result_type 1 carries the code in result_string; it fills the bar code field and
                // is looked up at once. result_type 2 reports a failed scan.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    etBarCode.setText(result);
                    getGoodsByTyreNum(result);
                    Log.e("hel", "onActivityResult: " + result);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(this, "扫描失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 1 && resultCode == 2) {
            // The goods picker returns id, typeName and name. typeName is stored so the next
            // write-back into lastItem carries it.
            goodId = data.getStringExtra("id");
            typeName = data.getStringExtra("typeName");
            tvType.setText(typeName);
            tvGoodname.setText(data.getStringExtra("name"));

            //查询花纹深度
            getGoodsOldDetail();
        }
    }

    /**
     * goodId and typeName belong to the selected wheel's form and are copied into lastItem on
     * every write-back.
     */
    private String goodId;
    private String typeName;

    private boolean changePic;
    @BindView(R.id.tv_install)
    TextView tv_install;

    /**
     * Photo source menu; a new one is created on each call to showPicturePopupWindow.
     */
    private SelectPicPopupWindow menuWindow;

    /**
     * Offers gallery or camera in a popup anchored at the bottom of choose_layout. A camera
     * failure is shown as a message instead of escaping the click handler.
     */
    public void showPicturePopupWindow() {

        menuWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuWindow.dismiss();
                int viewId = view.getId();
                if (viewId == R.id.cancelBtn) {

                } else if (viewId == R.id.pickPhotoBtn) {
                    pickPhoto();
                } else if (viewId == R.id.takePhotoBtn) {
                    try {
                        takePhoto();
                    } catch (Exception e) {
                        ZCUtils.showMsg(ConstructionDetailActivity.this, "图片创建错误" + e.getMessage());
                    }
                }
            }
        });
        menuWindow.showAtLocation((View) findViewById(R.id.choose_layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Joins non-null image ids, each followed by a comma. A null list gives an empty string, and
     * so does a list holding only the add-cell.
     */
    public String list2string(List<CarDetailBean.Image2> list) {
        if (list != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    builder.append(list.get(i).getImgId() + ",");
                }
            }
            return builder.toString();
        } else {
            return "";
        }
    }

    /**
     * serviceIds is a comma-separated list of service type ids, for example "3,5" flags ids 3 and 5.
     * Flags are only set here; clearServiceSelects resets them. serviceIds must not be null.
     */
    public void setServiceSelects(String serviceIds) {
        // Each id is compared with every option, so an id missing from serviceDatas is skipped
        // without notice.
        if (serviceIds.contains(",")) {
            String[] split = serviceIds.split(",");
            for (int i = 0; i < split.length; i++) {
                String itemId = split[i];
                for (int m = 0; m < serviceDatas.size(); m++) {
                    if (itemId.equals(serviceDatas.get(m).getId())) {
                        serviceDatas.get(m).setCheckFlag(true);
                    }
                }
            }
        } else {
            // Without a comma, the whole string is treated as a single id.
            for (int i = 0; i < serviceDatas.size(); i++) {
                if (serviceIds.equals(serviceDatas.get(i).getId())) {
                    serviceDatas.get(i).setCheckFlag(true);
                }
            }
        }
        flowServiceAdapter.notifyDataSetChanged();
    }

    /**
     * Unchecks every service option; clickWheel calls it before setServiceSelects.
     */
    public void clearServiceSelects() {
        for (int i = 0; i < serviceDatas.size(); i++) {
            serviceDatas.get(i).setCheckFlag(false);
        }
        flowServiceAdapter.notifyDataSetChanged();
    }


}
