/*
 * Shows one warehouse outbound order, lets the user set how many units of each line to send, fills
 * in vehicle, driver, logistics and attachment data, and posts the result as JSON. getData loads
 * the order once and builds three lists in the same order: beanList for display, myBean.data for
 * the submitted quantities and yunfeiBean.data for per-line freight prices. Every later step
 * indexes these lists by the same row position. Picker screens report back either through
 * onActivityResult or through the SelectCallBack, WLCallBack and SelectDirverBack registries,
 * which the activity joins in onStart and leaves in onDestroy. Freight totals are recomputed when
 * a quantity is edited, a network is chosen or a logistics company is chosen. When the "hassend"
 * extra equals 已发货 the screen becomes read-only and shows the stored shipment values.
 */
package com.solrinix.app.aftersale;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.solrinix.app.BaseSingleActivity;
import com.solrinix.app.bean.DriverPhoneBean1;
import com.solrinix.app.bean.WareHouseMyBean;
import com.solrinix.app.bean.YunFeiBean;
import com.solrinix.app.bean.findFreightMoneyBean;
import com.solrinix.app.client.bean.MyBaseBean;
import com.solrinix.app.client.bean.WareHouseDeliveryMxBean;
import com.solrinix.app.client.scan.CaptureActivity;
import com.solrinix.app.motorcade.bean.ImageBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.supportsale.ConditionSelectionActivity;
import com.solrinix.app.supportsale.OrderFileListActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NoScrollListView;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Acts as its own click listener for the header and footer controls, and receives the car, driver
 * and logistics-company choices made in separate picker activities.
 */
public class WareHouseDeliveryMingXiActivity extends BaseSingleActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SelectCallBack.SelectNotify, WLCallBack.WlNotify,
        SelectDirverBack.SelectDirverNotify {
    /**
     * Session token read from preferences in initData and sent with every request, so it must be
     * loaded before getData runs.
     */
    private String tokenId;
    private ImageButton ibBack;
    private Context context;
    private TextView mScanTv;
    EditText mWlEt;
    TextView mTwoDriverEt;
    EditText driverphone;
    TextView mDriverEt;
    TextView mCarTv, mCleanwdphTv,mwlTv;
    private ProgressBar mProgress;
    private NoScrollListView mListView;
    private TextView morderIdTv, mdateTv, mcomTv, mbumenTv, mclientTv, mremakeTv,clientaddressTv;
    private TextView myingfaTv, sumFinishNumTv, tv_this_num, txt_yinfuyunfei;
    EditText mEtLogisticsPhone; // 物流电话
    private String orderId,hassend;
    private MyListAdapter myListAdapter;
    EditText mDaohuoEt;
    TextView mEtfreightNetworkName;
    EditText mEtYunFei;
    TextView et_registrationMark;
    EditText et_tempDriver,et_tempDriverPhone;
    /**
     * Order lines as loaded by getData. The adapter's row count comes from here, and
     * getFreightMoney matches returned detail ids against it to find which row of yunfeiBean.data
     * to update.
     */
    private List<WareHouseDeliveryMxBean.DetailInfoBean> beanList = new ArrayList<>();
    /**
     * Request body serialized by submitData. Its data list holds one entry per order line, with
     * detailId and the quantity to send, kept aligned with beanList by index.
     */
    WareHouseMyBean myBean = new WareHouseMyBean();
    /**
     * Per-line freight working copy, in the same order as beanList. Each entry holds detailId,
     * quantity and unit freight, and is used to compute the freight total shown in
     * txt_yinfuyunfei.
     */
    YunFeiBean yunfeiBean = new YunFeiBean();

    /**
     * Set in onClick just before the driver picker opens. driverCall reads it to decide whether
     * the chosen driver fills the main slot (true) or the assistant slot (false).
     */
    private boolean isOneDriver = false;

    /**
     * Network id from the last network pick, sent by getFreightMoney and wlNotify. It is kept
     * apart from the copy in myBean.
     */
    private String freightNetworkId = "";
    /**
     * Logistics company id from the last wlNotify, sent with the phone and freight lookup.
     */
    private String freightComId = "";
    LinearLayout mSelectCarLayout, mSelectWlLayout;
    private TextView tv_phone, tv_sendStyle;
    private TextView tv_title;
    private LinearLayout ll_number_date, ll_phone_style;
    LinearLayout ll_my_car, ll_wl_car;
    TextView tv_my_car, tv_wl_car;
    View view_1, view_2;
    private TextView tv_file;
    private RelativeLayout rl_title;
    LinearLayout ll_storageManagerIds;
    TextView tv_storageManagerIds;
    /**
     * Ids of the chosen storage managers, as returned by ConditionSelectionActivity under "Ids".
     * They are copied into myBean only on submit, and only while the storage-manager row is
     * visible.
     */
    private String storageManagerIds;
    TextView tv_clear_storageManagerIds;
    ImageView iv_line_storageManagerIds;

    /**
     * initView must run before initData, because initData writes to the title, list and button
     * views that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_mingxi);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        context = this;
        initView();
        initData();
    }

    /**
     * Joins the three callback registries so that pickers started with plain startActivity can
     * deliver car, logistics-company and driver choices back here. onDestroy removes this instance
     * again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        SelectCallBack.get().add(this);
        WLCallBack.get().add(this);
        SelectDirverBack.get().add(this);
    }

    /**
     * Dispatches on request code: 1 is the network picker, 110 the barcode scanner, 2 the
     * attachment list and 5 the storage-manager picker. Except for the scanner, a result is used
     * only when the picker returns result code 2.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Network pick: stores the id both in myBean, which is submitted, and in freightNetworkId,
        // which is used for lookups. It then asks the server for per-line freight under that
        // network.
        if (requestCode == 1 && resultCode == 2) {// 网点名称
            myBean.freightNetworkId = data.getStringExtra("Id");
            freightNetworkId = data.getStringExtra("Id");
            mEtfreightNetworkName.setText(data.getStringExtra("Name"));
            getFreightMoney();
        } else if (requestCode == 110) {// 扫描返回
            // The scanner reports success with result_type 1, and the decoded text in
            // result_string becomes the waybill number. result_type 2 means failure. A null intent
            // is ignored without any message.
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    Toast.makeText(context, "扫描失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    mWlEt.setText(result);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(context, "扫描失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 2 && resultCode == 2) {
            // Attachments are replaced only when the returned list is non-empty, so an empty
            // result keeps the previous attachments. The label shows the count, e.g. 附件(3).
            List<ImageBean> tmpList = (ArrayList<ImageBean>) data.getSerializableExtra("imgList");
            if (tmpList != null && tmpList.size() > 0) {
                imgList.clear();
                imgList.addAll(tmpList);
                tv_file.setText("附件(" + imgList.size() + ")");
            }
        } else if (requestCode == 5 && resultCode == 2) {
            // Storage-manager pick: the ids are kept for submission and the names only for
            // display.
            storageManagerIds = data.getStringExtra("Ids");
            tv_storageManagerIds.setText(data.getStringExtra("Names"));
        }
    }

    /**
     * Leaves the registries joined in onStart, so the shared registries stop delivering picker
     * results to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelectCallBack.get().del(this);
        WLCallBack.get().del(this);
        SelectDirverBack.get().del(this);
    }

    /**
     * Receives a driver chosen in QueryDriverActivity. For the main slot it also fills the phone
     * field, whose watcher copies the number into myBean.mainDriverPhone. For the assistant slot
     * only the id and name are taken, and the phone argument is dropped.
     */
    @Override
    public void driverCall(String mainDriverId, String mainDirverName, String driverPhone) {
        if (isOneDriver) {
            myBean.mainDriverId = mainDriverId;
            mDriverEt.setText(mainDirverName);
            driverphone.setText(driverPhone);
        } else {
            myBean.assisDriverId = mainDriverId;
            mTwoDriverEt.setText(mainDirverName);
        }
    }

    /**
     * Does nothing; the car id and name are taken from carNotify1 instead.
     */
    @Override
    public void carNotify(String s, String s1) {

    }

    /**
     * Stores the chosen car. Only when no main driver is set yet does it adopt the car's default
     * driver, and the driver's phone is adopted only if no phone is set either. Example: with a
     * main driver already picked, choosing a car changes only comCarId and the car label.
     */
    @Override
    public void carNotify1(String comCarId, String comCarName, String mainDriverId, String mainDriverName, String mainDriverPhone) {
        myBean.comCarId = comCarId;
        mCarTv.setText("" + comCarName);
        if (TextUtils.isEmpty(myBean.mainDriverId)) {
            myBean.mainDriverId = mainDriverId;
            mDriverEt.setText(mainDriverName);
            myBean.driverName = mainDriverName;
            if (TextUtils.isEmpty(myBean.mainDriverPhone)) {
                driverphone.setText(mainDriverPhone);
                myBean.mainDriverPhone = mainDriverPhone;
            }

        }
    }

    /**
     * Company id from the loaded order, passed to the car, logistics and network pickers. It stays
     * empty until getData succeeds.
     */
    String comid = "";

    /**
     * Receives the chosen logistics company and shows its name and phone. It then asks the server
     * for the destination SMS phone and per-line freight for this company and the current network.
     * The request lists every order line's detailId joined with a trailing comma, e.g. "11,12,".
     */
    @Override
    public void wlNotify(String wlId, String wlName, String wlPhone) {
        myBean.freightComId = wlId;
        freightComId = wlId;
        mwlTv.setText("" + wlName);
        mEtLogisticsPhone.setText("" + wlPhone);
        String detailIds = "";
        for (int i = 0; i < yunfeiBean.data.size(); i++) {
            detailIds = detailIds + yunfeiBean.data.get(i).detailId + ",";
        }
        OkHttpUtils.post()
                .url(Murl.getPhone(context))
                .addParams("tokenId", "" + tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("outStoreId", "" + orderId)
                .addParams("detailId", "" + detailIds)
                .addParams("freightComId", "" + freightComId)
                .addParams("freightNetworkId", "" + freightNetworkId)
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored, so the freight fields keep the zeros that were set
                    // when the logistics picker was opened.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Returns early while the activity is finishing, so a late response does
                        // not write into the views of a closing screen.
                        if (isFinishing()) {
                            return;
                        }
                        DriverPhoneBean1 driverPhoneBean = null;
                        try {
                            // Any parse failure, null field or index error lands in the empty
                            // catch below and leaves the fields as they were.
                            driverPhoneBean = new Gson().fromJson(response, DriverPhoneBean1.class);
                            if (TextUtils.equals("1", driverPhoneBean.getState())) {
                                if (!TextUtils.isEmpty(driverPhoneBean.getFreightComDestTel())) {
                                    mDaohuoEt.setText("" + driverPhoneBean.getFreightComDestTel());
                                }
                            }
                            double sum = 0;
                            String detailIds1 = "";
                            // Freight entries are copied into yunfeiBean.data by position, not by
                            // detailId, so the server list must come in the same order as the
                            // order lines and be no longer than them. The total is the sum of unit
                            // freight times quantity, e.g. 2.5 × 4 + 1 × 3 = 13.
                            for (int i = 0; i < driverPhoneBean.getFreightMoneys().size(); i++) {
                                yunfeiBean.data.get(i).detailId = driverPhoneBean.getFreightMoneys().get(i).getDetailId();
                                yunfeiBean.data.get(i).yunFei = driverPhoneBean.getFreightMoneys().get(i).getFreightMoney();
                                double yunFei = Mutils.string2double(yunfeiBean.data.get(i).yunFei);
                                double num = Mutils.string2double(yunfeiBean.data.get(i).sendGoodsNum);
                                sum += yunFei * num;
                                detailIds1 = detailIds1 + yunfeiBean.data.get(i).detailId + ",";
                            }
                            txt_yinfuyunfei.setText(Mutils.removeZero("" + sum));
                            // When the server reports an incomplete freight rule, the user is
                            // warned. If the freight field also reads as zero, both it and the
                            // total label are forced to "0", replacing the total just computed.
                            if (driverPhoneBean.isLoseRule()) {
                                ToastUtil.showShortToast("请完善物流运费规则相关信息");
                                if (Mutils.string2double(mEtYunFei.getText().toString().trim()) == 0) {
                                    mEtYunFei.setText("0");
                                    txt_yinfuyunfei.setText("0");
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Reads the order id and shipped flag from the intent and builds the list footer that holds
     * all vehicle and logistics inputs. It then wires their clicks, applies read-only mode and
     * theme, and starts the load.
     */
    private void initData() {
        tv_title.setText("仓库发货明细");
        orderId = getIntent().getStringExtra("id");
        hassend = getIntent().getStringExtra("hassend");
        if (!TextUtils.isEmpty(hassend) && "已发货".equals(hassend)) {
            mScanTv.setVisibility(View.GONE);
        }
        tokenId = SpUtils.getInstance(this).getString("token_id", "");
        myListAdapter = new MyListAdapter();
        // The footer is inflated without a parent and added before setAdapter, which ListView
        // requires on older platform versions. All footer lookups go through this view, not
        // through the activity.
        View view = getLayoutInflater().inflate(R.layout.listfooter_warehousedeliver, null);
        ll_storageManagerIds = view.findViewById(R.id.ll_storageManagerIds);
        tv_storageManagerIds = view.findViewById(R.id.tv_storageManagerIds);
        tv_clear_storageManagerIds = view.findViewById(R.id.tv_clear_storageManagerIds);
        iv_line_storageManagerIds = view.findViewById(R.id.iv_line_storageManagerIds);
        mEtYunFei = view.findViewById(R.id.et_yunfei);
        mEtfreightNetworkName = view.findViewById(R.id.wdEt);
        mCleanwdphTv = (TextView) view.findViewById(R.id.cleanwdphTv);
        mListView.addFooterView(view);
        mListView.setAdapter(myListAdapter);
        mSelectCarLayout = view.findViewById(R.id.selectCarLayout);
        mSelectWlLayout = view.findViewById(R.id.selectWlLayout);
        ll_my_car = view.findViewById(R.id.ll_my_car);
        ll_wl_car = view.findViewById(R.id.ll_wl_car);
        tv_my_car = view.findViewById(R.id.tv_my_car);
        tv_wl_car = view.findViewById(R.id.tv_wl_car);
        view_1 = view.findViewById(R.id.view_1);
        view_2 = view.findViewById(R.id.view_2);
        mWlEt = view.findViewById(R.id.wlEt);
        mDriverEt = view.findViewById(R.id.driverEt);
        driverphone = view.findViewById(R.id.driverphone);
        mTwoDriverEt = view.findViewById(R.id.twodriverEt);
        mCarTv = view.findViewById(R.id.carTv);
        et_registrationMark = view.findViewById(R.id.et_registrationMark);
        et_tempDriver = view.findViewById(R.id.et_tempDriver);
        et_tempDriverPhone = view.findViewById(R.id.et_tempDriverPhone);
        mDaohuoEt = view.findViewById(R.id.daohuoEt);
        mwlTv = view.findViewById(R.id.wlTv);
        mEtLogisticsPhone = view.findViewById(R.id.logisticsPhone);

        // Keeps myBean.mainDriverPhone equal to the trimmed phone text, whether the user typed it
        // or driverCall, carNotify1 or getData set it.
        driverphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                myBean.mainDriverPhone = editable.toString().trim();

            }
        });

        TextView cleanCarTv = (TextView) view.findViewById(R.id.cleancarTv);
        TextView cleanDriverTv = (TextView) view.findViewById(R.id.cleandriverTv);
        TextView cleanTwoDriverTv = (TextView) view.findViewById(R.id.cleanTwodriverTv);
        TextView cleanWlTv = (TextView) view.findViewById(R.id.cleanwlTv);
        ImageView imgScan = (ImageView) view.findViewById(R.id.img_scan);
        tv_file = (TextView) view.findViewById(R.id.tv_file);
        tv_file.setVisibility(View.VISIBLE);
        cleanCarTv.setOnClickListener(this);
        imgScan.setOnClickListener(this);
        tv_file.setOnClickListener(this);
        mEtfreightNetworkName.setOnClickListener(this);
        mCleanwdphTv.setOnClickListener(this);
        cleanDriverTv.setOnClickListener(this);
        cleanTwoDriverTv.setOnClickListener(this);
        cleanWlTv.setOnClickListener(this);
        mSelectCarLayout.setOnClickListener(this);
        mSelectWlLayout.setOnClickListener(this);
        mDriverEt.setOnClickListener(this);
        mTwoDriverEt.setOnClickListener(this);
        tv_my_car.setOnClickListener(this);
        tv_wl_car.setOnClickListener(this);
        tv_storageManagerIds.setOnClickListener(this);
        tv_clear_storageManagerIds.setOnClickListener(this);

        // Read-only mode for an already shipped order. Inputs are disabled and their hints blanked
        // so empty fields show nothing, and every clear, scan and attachment control is hidden.
        // getData later fills in the stored values.
        if (!TextUtils.isEmpty(hassend) && "已发货".equals(hassend)) {
            mScanTv.setVisibility(View.GONE);
            mCarTv.setEnabled(false);
            mDriverEt.setEnabled(false);
            driverphone.setEnabled(false);
            mTwoDriverEt.setEnabled(false);
            mEtYunFei.setEnabled(false);
            mwlTv.setEnabled(false);
            et_registrationMark.setEnabled(false);
            et_tempDriver.setEnabled(false);
            et_tempDriverPhone.setEnabled(false);
            mEtLogisticsPhone.setEnabled(false);
            mEtfreightNetworkName.setEnabled(false);
            mWlEt.setEnabled(false);
            mDaohuoEt.setEnabled(false);
            tv_storageManagerIds.setEnabled(false);

            mCarTv.setHint("");
            mDriverEt.setHint("");
            driverphone.setHint("");
            mTwoDriverEt.setHint("");
            mEtYunFei.setHint("");
            mwlTv.setHint("");
            et_registrationMark.setHint("");
            et_tempDriver.setHint("");
            et_tempDriverPhone.setHint("");
            mEtLogisticsPhone.setHint("");
            mEtfreightNetworkName.setHint("");
            mWlEt.setHint("");
            mDaohuoEt.setHint("");
            tv_storageManagerIds.setHint("");

            cleanCarTv.setVisibility(View.GONE);
            cleanDriverTv.setVisibility(View.GONE);
            cleanTwoDriverTv.setVisibility(View.GONE);
            cleanWlTv.setVisibility(View.GONE);
            mCleanwdphTv.setVisibility(View.GONE);
            imgScan.setVisibility(View.GONE);
            tv_file.setVisibility(View.GONE);
            tv_clear_storageManagerIds.setVisibility(View.GONE);
        }

        // The load starts only after every footer view has been looked up, because the response
        // handler writes into those views.
        getData();
        // When a row is selected, the list lets its children take focus so the row's quantity
        // EditText can be focused. With nothing selected, the list takes focus before its
        // children.
        mListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                EditText editText = (EditText) view.findViewById(R.id.numEt);
                if (editText != null) {
                    editText.requestFocus();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mListView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            }
        });

        // Customer-type accounts (see isMall) get a white title bar, a dark title and orange
        // accents instead of the default styling.
        if (isMall()) {
            tv_title.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(R.color.white));

            tv_file.setBackgroundResource(R.drawable.homeorigen_round);
            cleanCarTv.setTextColor(getResources().getColor(R.color.home_orange));
            cleanDriverTv.setTextColor(getResources().getColor(R.color.home_orange));
            cleanTwoDriverTv.setTextColor(getResources().getColor(R.color.home_orange));
            cleanWlTv.setTextColor(getResources().getColor(R.color.home_orange));
            mCleanwdphTv.setTextColor(getResources().getColor(R.color.home_orange));
            mScanTv.setBackgroundColor(getResources().getColor(R.color.home_orange));
        }
    }

    /**
     * Loads the order header and lines for orderId, then fills the header, totals and the three
     * aligned lists. It appends to myBean.data and yunfeiBean.data without clearing them, so it
     * relies on being called only once, from initData.
     */
    private void getData() {
        OkHttpUtils.post()
                .url(Murl.getWareHouseQueryOrderMingxi(context))
                .addParams("tokenId", "" + tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("id", "" + orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        mProgress.setVisibility(View.GONE);
                        Toast.makeText(context, "无法连接服务器", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        mProgress.setVisibility(View.GONE);
                        WareHouseDeliveryMxBean myData = null;
                        try {
                            myData = new Gson().fromJson(response, WareHouseDeliveryMxBean.class);
                            if (TextUtils.equals("1", myData.getState())) {
                                comid = myData.getComId();
                                morderIdTv.setText("单号：" + myData.getNumber());
                                mdateTv.setText("日期：" + myData.getDates());
                                mcomTv.setText("公司：" + myData.getComName());
                                mbumenTv.setText("部门：" + myData.getComDepartmentName());
                                mclientTv.setText("客户：" + myData.getClientName());
                                clientaddressTv.setText("客户地址：" + myData.getClientaddress());
                                mremakeTv.setText("备注：" + myData.getRemark());
                                tv_phone.setText("客户电话：" + myData.getClientTel());
                                tv_sendStyle.setText("送货方式：" + myData.getSendMode());

                                // Each header row is hidden when its value is empty. The
                                // number/date and phone/send-mode pairs share a row, so those rows
                                // hide only when both values are empty.
                                if (TextUtils.isEmpty(myData.getNumber()) && TextUtils.isEmpty(myData.getDates())) {
                                    ll_number_date.setVisibility(View.GONE);
                                } else {
                                    ll_number_date.setVisibility(View.VISIBLE);
                                }

                                if (TextUtils.isEmpty(myData.getComName())) {
                                    mcomTv.setVisibility(View.GONE);
                                } else {
                                    mcomTv.setVisibility(View.VISIBLE);
                                }
                                if (TextUtils.isEmpty(myData.getComDepartmentName())) {
                                    mbumenTv.setVisibility(View.GONE);
                                } else {
                                    mbumenTv.setVisibility(View.VISIBLE);
                                }
                                if (TextUtils.isEmpty(myData.getClientName())) {
                                    mclientTv.setVisibility(View.GONE);
                                } else {
                                    mclientTv.setVisibility(View.VISIBLE);
                                }
                                if (TextUtils.isEmpty(myData.getClientaddress())) {
                                    clientaddressTv.setVisibility(View.GONE);
                                } else {
                                    clientaddressTv.setVisibility(View.VISIBLE);
                                }
                                if (TextUtils.isEmpty(myData.getRemark())) {
                                    mremakeTv.setVisibility(View.GONE);
                                } else {
                                    mremakeTv.setVisibility(View.VISIBLE);
                                }

                                if (TextUtils.isEmpty(myData.getClientTel()) && TextUtils.isEmpty(myData.getSendMode())) {
                                    ll_phone_style.setVisibility(View.GONE);
                                } else {
                                    ll_phone_style.setVisibility(View.VISIBLE);
                                }

                                // Both the due quantity and this shipment's quantity start from
                                // the remaining amount, because every line's send quantity
                                // defaults to its remaining number below.
                                myingfaTv.setText("" + myData.getSumRemainNum());
                                sumFinishNumTv.setText("" + myData.getSumFinishNum());
                                tv_this_num.setText("" + myData.getSumRemainNum());
                                beanList.clear();
                                beanList.addAll(myData.getDetailInfo());
                                // Unless the freight rule is incomplete, the initial freight is
                                // unit freight times remaining quantity, summed over the lines.
                                // E.g. lines (2.5, "4") and (1, "3") give 13.0, which is written
                                // raw into the editable freight field and through
                                // Mutils.removeZero into the total label.
                                double sum=0;
                                if(!myData.getLoseRule()){
                                    for (int i = 0; i < myData.getDetailInfo().size(); i++) {
                                        double yunFei = Mutils.string2double(myData.getDetailInfo().get(i).getFreightMoney());
                                        int num = Mutils.string2int(myData.getDetailInfo().get(i).getRemainNum());
                                        sum += yunFei * num;
                                    }
                                    mEtYunFei.setText("" + sum);
                                    txt_yinfuyunfei.setText(Mutils.removeZero("" + sum));
                                }

                                if (myData.getLoseRule()) {
                                    ToastUtil.showShortToast("请完善物流运费规则相关信息");
                                }
                                // A main driver already stored on the order is preselected. This
                                // also stops carNotify1 from replacing it with the car's default
                                // driver.
                                if (!TextUtils.isEmpty(myData.getMainDriverId())) {
                                    myBean.mainDriverId = myData.getMainDriverId();
                                    mDriverEt.setText(myData.getDriverName());
                                    myBean.driverName = myData.getDriverName();
                                }

                                // In read-only mode the stored shipment values replace the inputs,
                                // including the actual freight charged, which goes into the
                                // freight field.
                                if (!TextUtils.isEmpty(hassend) && "已发货".equals(hassend)) {
                                    mCarTv.setText(myData.getComCar());//车牌号
                                    mDriverEt.setText(myData.getDriverName());//主驾驶
                                    driverphone.setText(myData.getMainDriverPhone());//主驾驶电话
                                    mTwoDriverEt.setText(myData.getAssistantDriverName());//副驾驶
                                    mwlTv.setText(myData.getFreightComName());//物流车
                                    et_registrationMark.setText(myData.getRegistrationMark());
                                    et_tempDriver.setText(myData.getTempDriver());
                                    et_tempDriverPhone.setText(myData.getTempDriverPhone());
                                    mEtLogisticsPhone.setText(myData.getFreightComTel());
                                    mEtfreightNetworkName.setText(myData.getFreightNetworkName());
                                    mWlEt.setText(myData.getFreightComNumber()); //物流单号
                                    mDaohuoEt.setText(myData.getFreightComDestTel());//到货短信
                                    mEtYunFei.setText(myData.getRealFreightMoney());
                                }

                                // Builds the aligned per-line entries: each order line yields one
                                // submit entry and one freight entry, both defaulting to the
                                // remaining quantity. An untouched form therefore ships everything
                                // still outstanding.
                                myBean.id = myData.getId();
                                for (WareHouseDeliveryMxBean.DetailInfoBean bean : myData.getDetailInfo()) {
                                    WareHouseMyBean.Data bean1 = new WareHouseMyBean.Data();
                                    bean1.detailId = bean.getId();
                                    bean1.sendGoodsNum = bean.getRemainNum();
                                    myBean.data.add(bean1);

                                    YunFeiBean.Data bean3 = new YunFeiBean.Data();
                                    bean3.detailId = bean.getId();
                                    bean3.sendGoodsNum = bean.getRemainNum();
                                    bean3.yunFei = bean.getFreightMoney();
                                    yunfeiBean.data.add(bean3);
                                }
                                // The storage-manager row appears only when the stored diy_id
                                // equals this fixed value. Otherwise its ids are never filled from
                                // the order.
                                if ("2024010001".equals(SpUtils.getInstance(WareHouseDeliveryMingXiActivity.this).getString("diy_id", ""))) {
                                    ll_storageManagerIds.setVisibility(View.VISIBLE);
                                    iv_line_storageManagerIds.setVisibility(View.VISIBLE);
                                    tv_storageManagerIds.setText(myData.getStorageManagerNames());
                                    storageManagerIds = myData.getStorageManagerIds();
                                }

                                // Redraws the rows; the adapter reads quantities from myBean.data,
                                // which was filled just above.
                                myListAdapter.notifyDataSetChanged();
                            } else {
                                // Any state other than "1" shows the server message and leaves the
                                // lists empty.
                                Toast.makeText(context, "" + myData.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Attachments returned by OrderFileListActivity. They are passed back to it when the list is
     * reopened and turned into myBean.imgIds on submit.
     */
    private List<ImageBean> imgList = new ArrayList<>();
    /**
     * Asks the server for per-line unit freight under the current network and logistics company,
     * then recomputes the shipment quantity and freight total. Unlike wlNotify, it matches
     * returned entries to rows by detailId through beanList, so the order of the response does not
     * matter and unknown ids are skipped.
     */
    public void getFreightMoney() {
        String detailIds = "";
        for (int i = 0; i < yunfeiBean.data.size(); i++) {
            detailIds = detailIds + yunfeiBean.data.get(i).detailId + ",";
        }
        OkHttpUtils.post()
                .url(Murl.getFreightMoney(context))
                .addParams("tokenId", "" + tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("freightNetworkId", "" + freightNetworkId)
                .addParams("detailId", "" + detailIds)
                .addParams("freightComId", "" + myBean.freightComId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        findFreightMoneyBean myData = null;
                        try {
                            myData = new Gson().fromJson(response, findFreightMoneyBean.class);
                            for (int i = 0; i < myData.getFreightMoneys().size(); i++) {
                                for (int j = 0; j < beanList.size(); j++) {
                                    if (myData.getFreightMoneys().get(i).getDetailId().equals(beanList.get(j).getId())) {
                                        yunfeiBean.data.get(j).yunFei = myData.getFreightMoneys().get(i).getFreightMoney();//矫正运费
                                    }
                                }
                            }
                            // The quantity total comes from myBean.data and the freight from
                            // yunfeiBean.data; EtWatch writes the same quantity into both.
                            // Example: quantities 3 and 5 at unit freight 2 and 1.5 give sum 8 and
                            // freight 13.5.
                            int sum = 0;
                            double freightSum = 0;
                            for (int i = 0; i < yunfeiBean.data.size(); i++) {
                                // An exception in one row skips only that row, so the totals cover
                                // the rows that were processed.
                                try {
                                    int num = Mutils.string2int(myBean.data.get(i).sendGoodsNum);
                                    sum += num;
                                    double sendNum = Mutils.string2int(yunfeiBean.data.get(i).sendGoodsNum);
                                    double jbf = Mutils.string2double(yunfeiBean.data.get(i).yunFei);
                                    freightSum += sendNum * jbf;
                                } catch (Exception e) {
                                }
                            }
                            txt_yinfuyunfei.setText(Mutils.removeZero("" + freightSum));
                            tv_this_num.setText("" + sum);
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * One click handler for the back button, the confirm button and every footer control,
     * dispatched on the view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.cleancarTv:
                mCarTv.setText("");
                myBean.comCarId = "";
                break;
            case R.id.img_scan:
                startActivityForResult(new Intent(context, CaptureActivity.class), 110);
                break;

            // Copies each non-empty input into myBean. An empty input leaves whatever value myBean
            // already held, so a cleared text field is not sent as empty.
            case R.id.tv_confirm_deliver:
                if (!TextUtils.isEmpty(mWlEt.getText().toString())) {
                    myBean.freightComNumber = "" + mWlEt.getText().toString();
                }
                if (!TextUtils.isEmpty(mEtLogisticsPhone.getText().toString())) {
                    myBean.freightComTel = "" + mEtLogisticsPhone.getText().toString();
                }
                if (!TextUtils.isEmpty(mDriverEt.getText().toString())) {
                    myBean.driverName = "" + mDriverEt.getText().toString();
                }
                if (!TextUtils.isEmpty(mDaohuoEt.getText().toString())) {
                    myBean.freightComDestTel = mDaohuoEt.getText().toString();
                }
                if (!TextUtils.isEmpty(mTwoDriverEt.getText().toString())) {
                    myBean.assistantDriverName = mTwoDriverEt.getText().toString();
                }
                if (!TextUtils.isEmpty(mEtYunFei.getText().toString())) {
                    myBean.freightMoney = mEtYunFei.getText().toString();
                }
                if (!TextUtils.isEmpty(et_registrationMark.getText().toString())) {
                    myBean.registrationMark = et_registrationMark.getText().toString();
                }
                if (!TextUtils.isEmpty(et_tempDriver.getText().toString())) {
                    myBean.tempDriver = et_tempDriver.getText().toString();
                }
                if (!TextUtils.isEmpty(et_tempDriverPhone.getText().toString())) {
                    myBean.tempDriverPhone = et_tempDriverPhone.getText().toString();
                }

                // Storage-manager ids are sent only while their row is shown and a value has been
                // chosen.
                if (ll_storageManagerIds.getVisibility() == View.VISIBLE&&!TextUtils.isEmpty(storageManagerIds)){
                    myBean.storageManagerIds = storageManagerIds;
                }

                // Counts lines whose quantity string is not exactly "0". EtWatch stores "0" for an
                // empty field, so this check blocks a submission where every line is zero or
                // blank.
                int count = 0;
                for (WareHouseMyBean.Data bean : myBean.data) {
                    try {
                        if (!TextUtils.equals("0", bean.sendGoodsNum)) {
                            count++;
                        }
                    } catch (Exception e) {
                    }
                }
                if (count == 0) {
                    Toast.makeText(context, "实发不能全部为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitData();
                break;
            case R.id.cleandriverTv:
                mDriverEt.setText("");
                myBean.driverName = "";
                myBean.mainDriverId = "";
                break;
            case R.id.cleanTwodriverTv:
                mTwoDriverEt.setText("");
                myBean.assistantDriverName = "";
                myBean.assisDriverId = "";
                break;
            // Clearing the logistics company also resets the freight field and total to "0" and
            // drops the freight amount from the request.
            case R.id.cleanwlTv:
                mwlTv.setText("");
                mEtYunFei.setText("0");
                txt_yinfuyunfei.setText("0");
                myBean.freightComId = "";
                myBean.freightMoney = "";
                break;
            // Opened with plain startActivity; the chosen car comes back through carNotify1.
            case R.id.selectCarLayout:
                Intent intent2 = new Intent(context, QueryCarActivity1.class);
                intent2.putExtra("comid", comid);
                startActivity(intent2);
                break;
            // Freight state is reset as soon as the picker opens, so leaving it without a choice
            // shows no company and zero freight. A choice arrives later through wlNotify.
            case R.id.selectWlLayout:
                Intent intent3 = new Intent(context, QueryWLActivity.class);
                intent3.putExtra("comid", comid);
                startActivity(intent3);
                myBean.freightComId = "";
                myBean.freightMoney = "";
                mEtYunFei.setText("0");
                txt_yinfuyunfei.setText("0");
                mwlTv.setText("");
                break;
            // isOneDriver must be set before the picker opens so that driverCall fills the right
            // slot. The other slot's driver id is passed along as driverId.
            case R.id.driverEt:
                isOneDriver = true;
                startActivity(new Intent(context, QueryDriverActivity.class)
                        .putExtra("driverId", myBean.assisDriverId)
                        .putExtra("title", "选择主驾驶"));
                break;
            case R.id.twodriverEt:
                isOneDriver = false;
                startActivity(new Intent(context, QueryDriverActivity.class)
                        .putExtra("driverId", myBean.mainDriverId)
                        .putExtra("title", "选择副驾驶"));
                break;
            // Clears the displayed network and the id held in myBean. The freightNetworkId field
            // used by later freight lookups keeps its value.
            case R.id.cleanwdphTv:
                mEtfreightNetworkName.setText("");
                myBean.freightNetworkId = "";
                break;
            // Network picker; its result arrives in onActivityResult under request code 1.
            case R.id.wdEt:
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "物流网点");
                intent.putExtra("comId", comid);
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, 1);
                break;

            // Passes the current attachments so the list screen can show and edit them; the result
            // comes back under request code 2.
            case R.id.tv_file:
                Intent intent1 = new Intent(this, OrderFileListActivity.class);
                intent1.putExtra("type", 1);
                intent1.putExtra("imgList", (Serializable) imgList);
                startActivityForResult(intent1, 2);

                break;
            // Switches the footer tab between the own-vehicle and logistics-vehicle input groups.
            // Only visibility changes, so values in the hidden group are still submitted.
            case R.id.tv_my_car:
                tv_my_car.setTextColor(getResources().getColor(R.color.pink));
                tv_wl_car.setTextColor(getResources().getColor(R.color.text_color_base));
                view_1.setVisibility(View.VISIBLE);
                view_2.setVisibility(View.GONE);
                ll_my_car.setVisibility(View.VISIBLE);
                ll_wl_car.setVisibility(View.GONE);
                break;
            case R.id.tv_wl_car:
                tv_my_car.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_wl_car.setTextColor(getResources().getColor(R.color.pink));
                view_1.setVisibility(View.GONE);
                view_2.setVisibility(View.VISIBLE);
                ll_my_car.setVisibility(View.GONE);
                ll_wl_car.setVisibility(View.VISIBLE);
                break;

            // Passes the order id and the current ids and names so the picker can show the present
            // selection. The new selection returns under request code 5.
            case R.id.tv_storageManagerIds:
                Intent storageManagerIntent = new Intent(this, ConditionSelectionActivity.class);
                storageManagerIntent.putExtra("title", "仓管");
                storageManagerIntent.putExtra("id", orderId);
                storageManagerIntent.putExtra("ids", storageManagerIds);
                storageManagerIntent.putExtra("names", tv_storageManagerIds.getText().toString());
                startActivityForResult(storageManagerIntent, 5);
                break;
            case R.id.tv_clear_storageManagerIds:
                storageManagerIds = "";
                tv_storageManagerIds.setText("");
                break;
        }
    }

    /**
     * Disables the confirm button while the request runs and re-enables it on each failure path.
     * On success the activity finishes.
     */
    private void submitData() {
        mScanTv.setEnabled(false);
        mScanTv.setText("发货中");
        // Image ids are joined with commas and the trailing comma is cut off, e.g. ids 7 and 9
        // give "7,9". The size check keeps substring from running on an empty builder, which would
        // throw.
        if (imgList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < imgList.size(); i++) {
                stringBuilder.append(imgList.get(i).getImgId() + ",");
            }

            String stringKey = stringBuilder.substring(0, stringBuilder.length() - 1);
            myBean.imgIds = stringKey;
        }
        // The whole myBean is sent as a JSON body, and the token travels in the query string
        // rather than as a form field.
        OkHttpUtils.postString()
                .url(Murl.sumitDataForWhd(context) + "&tokenId=" + tokenId)
                .content(new Gson().toJson(myBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    // On a network failure the button is restored so the user can retry.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        // An exception without a message is shown with the text "null".
                        Toast.makeText(context, "" + e.getMessage() + "-----" + id + "----连接服务器失败", Toast.LENGTH_SHORT).show();
                        mScanTv.setEnabled(true);
                        mScanTv.setText("发货");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        Log.i("zxc", response);
                        try {
                            // A state of "1" means the shipment was recorded. Any other state
                            // shows the server message, and an unparsable body shows 错误; in both
                            // of those cases the button is restored.
                            MyBaseBean myBaseBean = new Gson().fromJson(response, MyBaseBean.class);
                            if ("1".equals(myBaseBean.getState())) {
                                mScanTv.setText("发货完成");
                                Toast.makeText(context, "发货完成", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(context, "" + myBaseBean.getMessage(), Toast.LENGTH_SHORT).show();
                                mScanTv.setEnabled(true);
                                mScanTv.setText("发货");
                            }
                        } catch (Exception e) {
                            mScanTv.setEnabled(true);
                            mScanTv.setText("发货");
                            Toast.makeText(context, "错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Looks up the views in the activity layout itself; footer views are looked up in initData
     * from the inflated footer.
     */
    private void initView() {
        ibBack = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        rl_title = findViewById(R.id.rl_title);
        ibBack.setOnClickListener(this);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        tv_title = findViewById(R.id.tv_title);
        mScanTv = (TextView) findViewById(R.id.tv_confirm_deliver);
        txt_yinfuyunfei = (TextView) findViewById(R.id.txt_yinfuyunfei);
        mScanTv.setOnClickListener(this);
        morderIdTv = (TextView) findViewById(R.id.orderIdTv);
        mdateTv = (TextView) findViewById(R.id.dateTv);
        mcomTv = (TextView) findViewById(R.id.comTv);
        mbumenTv = (TextView) findViewById(R.id.bumenTv);
        mclientTv = (TextView) findViewById(R.id.clientTv);
        mremakeTv = (TextView) findViewById(R.id.remakeTv);
        clientaddressTv = findViewById(R.id.clientaddressTv);
        myingfaTv = (TextView) findViewById(R.id.yingfaTv);
        sumFinishNumTv = (TextView) findViewById(R.id.sumFinishNumTv);
        tv_this_num = (TextView) findViewById(R.id.tv_this_num);
        ll_number_date = (LinearLayout) findViewById(R.id.ll_number_date);
        ll_phone_style = (LinearLayout) findViewById(R.id.ll_phone_style);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_sendStyle = (TextView) findViewById(R.id.tv_sendStyle);
        mListView = (NoScrollListView) findViewById(R.id.mListView);
    }


    /**
     * Does nothing; the list never registers this activity as its item click listener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Draws one row per beanList entry, showing the goods name, the remaining quantity and an
     * editable send quantity taken from myBean.data at the same position.
     */
    public class MyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return beanList == null ? 0 : beanList.size();
        }

        /**
         * getItem and getItemId return placeholders; rows are resolved by position instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Recycled rows keep their holder and watcher. setPos is called before the quantity text
         * is set, because setText fires the watcher, and with an old position it would write this
         * row's quantity into another line's slot.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListHolder holder;
            if (convertView == null) {
                holder = new ListHolder();
                convertView = View.inflate(context, R.layout.listitem_warehousemingxi, null);
                holder.shopNameTv = (TextView) convertView.findViewById(R.id.shopNameTv);
                holder.sfTv = (TextView) convertView.findViewById(R.id.sfTv);
                holder.numEt = (EditText) convertView.findViewById(R.id.numEt);
                // Touching a quantity field records its row in selectEtPos, so focus can go back
                // to that row when the rows are bound again.
                holder.numEt.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        selectEtPos = (Integer) v.getTag();
                        return false;
                    }
                });
                holder.etWatch = new EtWatch();
                holder.numEt.addTextChangedListener(holder.etWatch);
                holder.etWatch.setPos(position);
                convertView.setTag(holder);
            } else {
                holder = (ListHolder) convertView.getTag();
                holder.etWatch.setPos(position);
            }

            WareHouseDeliveryMxBean.DetailInfoBean bean = beanList.get(position);
            holder.shopNameTv.setText("" + bean.getGoodsName());
            holder.sfTv.setText("" + bean.getRemainNum());
            holder.numEt.setText("" + myBean.data.get(position).sendGoodsNum);
            holder.numEt.setTag(position);
            // Only the last touched row keeps focus, with the cursor at the end of its text. Other
            // rows drop focus so a recycled view does not carry focus to the wrong line.
            if (selectEtPos == position) {
                holder.numEt.requestFocus();
                holder.numEt.setSelection(holder.numEt.getText().length());
            } else {
                holder.numEt.clearFocus();
            }

            // Quantity edits are disabled for a shipped order. The else branch is needed because a
            // recycled view may come from either state.
            if (!TextUtils.isEmpty(hassend) && "已发货".equals(hassend)) {
                holder.numEt.setEnabled(false);
            } else {
                holder.numEt.setEnabled(true);
            }
            return convertView;
        }
    }

    /**
     * Holds a row's views and its single EtWatch, which is attached once when the row view is
     * created.
     */
    private static class ListHolder {
        TextView shopNameTv;
        TextView sfTv;
        EditText numEt;
        EtWatch etWatch;
    }

    /**
     * Row whose quantity field was touched last, or -1 before the first touch.
     */
    int selectEtPos = -1;

    /**
     * One watcher per row view, re-pointed by setPos each time the view is bound to another line.
     */
    class EtWatch implements TextWatcher {
        private int position;

        public void setPos(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Writes the new quantity into both aligned lists, storing "0" for an empty field, then
         * recomputes both totals across all lines. Example: fields "3", "" and "5" with unit
         * freight 2, 4 and 1 give sum 8 and freight 3×2 + 0×4 + 5×1 = 11.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                myBean.data.get(position).sendGoodsNum = s.toString().trim();
                yunfeiBean.data.get(position).sendGoodsNum = s.toString().trim();
            } else {
                myBean.data.get(position).sendGoodsNum = "0";
                yunfeiBean.data.get(position).sendGoodsNum = "0";
            }
            double freightSum = 0;
            int sum = 0;
            for (int i = 0; i < yunfeiBean.data.size(); i++) {
                try {
                    int num = Mutils.string2int(myBean.data.get(i).sendGoodsNum);
                    sum += num;

                    double sendNum = Mutils.string2int(yunfeiBean.data.get(i).sendGoodsNum);
                    double jbf = Mutils.string2double(yunfeiBean.data.get(i).yunFei);
                    freightSum += sendNum * jbf;
                } catch (Exception e) {
                }
            }
            txt_yinfuyunfei.setText(Mutils.removeZero("" + freightSum));
            tv_this_num.setText("" + sum);
        }
    }

    /**
     * True only when the stored correlation_type is 客户 or 多客户. initData uses it to choose the
     * light title styling and orange accents.
     */
    public boolean isMall() {
        String createType = SpUtils.getInstance(this).getString("correlation_type", "");
        if (createType.equals("客户") || createType.equals("多客户")) {
            return true;
        } else {
            return false;
        }
    }
}
