/*
 * Loads one warehouse outbound order, lets the user set per-line send quantities and fill in
 * vehicle, drivers, logistics company, network point, waybill and attachments, then posts
 * everything to the server as JSON. onCreate runs initView and then initData. initData reads the
 * intent extras, builds the list footer that holds the delivery form, and calls getData. getData
 * fills the header and the detail rows, and builds two lists, myBean.data and yunfeiBean.data,
 * whose positions match beanList. Car, driver and logistics pickers report back through the
 * SelectCallBack, SelectDirverBack and WLCallBack listeners. Network point, scan and attachment
 * screens report back through onActivityResult, and the freight totals are recomputed whenever
 * quantities or unit freights change.
 */
package com.solrinix.app.qianzhicang.fahuo;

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
import com.solrinix.app.aftersale.QueryCarActivity1;
import com.solrinix.app.aftersale.QueryDriverActivity;
import com.solrinix.app.aftersale.QueryWLActivity;
import com.solrinix.app.aftersale.SelectCallBack;
import com.solrinix.app.aftersale.SelectDirverBack;
import com.solrinix.app.aftersale.WLCallBack;
import com.solrinix.app.bean.DriverPhoneBean1;
import com.solrinix.app.bean.WareHouseMyBean;
import com.solrinix.app.bean.YunFeiBean;
import com.solrinix.app.bean.findFreightMoneyBean;
import com.solrinix.app.client.bean.MyBaseBean;
import com.solrinix.app.client.bean.WareHouseDeliveryMxBean;
import com.solrinix.app.client.scan.CaptureActivity;
import com.solrinix.app.motorcade.bean.ImageBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.supportsale.OrderFileListActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NoScrollListView;
import com.solrinix.app.utils.SpUtils;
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
 * 仓库发货明细：录入车辆、物流信息并提交发货
 */
public class WareHouseDeliveryMingXiActivity2 extends BaseSingleActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SelectCallBack.SelectNotify, WLCallBack.WlNotify, SelectDirverBack.SelectDirverNotify {
    private NoScrollListView mListView;
    private Context context;
    /**
     * Row source for the adapter, filled by getData. Its positions are the same as those of
     * myBean.data and yunfeiBean.data, and both freight recalculations and the adapter depend on
     * that.
     */
    private List<WareHouseDeliveryMxBean.DetailInfoBean> beanList = new ArrayList<>();
    private TextView morderIdTv;
    private TextView mdateTv;
    private TextView mcomTv;
    private TextView mbumenTv;
    private TextView mclientTv;
    private TextView clientaddressTv;
    private TextView mremakeTv;
    private TextView myingfaTv;
    private TextView sumFinishNumTv;
    private TextView mScanTv;
    /**
     * orderId comes from the "id" extra and is sent as "id" and "outStoreId". hassend is compared
     * with the shipped status text to switch the form to read-only.
     */
    private String orderId, hassend;
    /**
     * Read from SpUtils under "token_id" with an empty default, and sent with every request made
     * here.
     */
    private String tokenId;
    private MyListAdapter myListAdapter;
    /**
     * Payload that submitData serializes with Gson. It is filled in pieces by the picker
     * callbacks, the clear buttons, the phone watcher, EtWatch and the confirm click.
     */
    WareHouseMyBean myBean = new WareHouseMyBean();//提交发货的数据
    /**
     * Per-line detail id, send quantity and unit freight, used only to compute the payable freight
     * shown in txt_yinfuyunfei.
     */
    YunFeiBean yunfeiBean = new YunFeiBean();
    TextView mEtfreightNetworkName;//物流网点
    TextView mCleanwdphTv;//清除物流网点
    EditText mEtLogisticsPhone;//物流电话
    private ProgressBar mProgress;
    TextView mDriverEt, mTwoDriverEt;
    TextView mCarTv;
    LinearLayout mSelectCarLayout;
    LinearLayout mSelectWlLayout;
    /**
     * Set just before the driver picker opens, so driverCall knows whether the returned driver is
     * the main or the assistant driver.
     */
    private boolean isOneDriver = false;
    TextView mwlTv;
    EditText mWlEt, mDaohuoEt, driverphone, et_registrationMark, et_tempDriver, et_tempDriverPhone ;
    /**
     * Network point id sent with both freight queries. onActivityResult sets it together with
     * myBean.freightNetworkId.
     */
    private String freightNetworkId = "";
    private String freightComId = "";
    private TextView tv_phone;
    private TextView tv_sendStyle;
    private TextView tv_this_num;
    private LinearLayout ll_number_date;
    private LinearLayout ll_phone_style;
    EditText mEtYunFei;
    /**
     * Read-only computed freight total, shown next to the editable freight in mEtYunFei that is
     * actually submitted.
     */
    private TextView txt_yinfuyunfei;

    /**
     * 附件相关控件
     */
    private TextView tv_file;

    LinearLayout ll_my_car, ll_wl_car;
    TextView tv_my_car, tv_wl_car;
    View view_1, view_2;


    /**
     * Attachments returned by OrderFileListActivity. submitData joins their ids into
     * myBean.imgIds.
     */
    private List<ImageBean> imgList = new ArrayList<>();
    ImageButton ib_baseactivity_back;
    TextView tv_title;
    RelativeLayout rl_title;

    /**
     * initView has to run before initData, because initData uses mListView, mScanTv and
     * txt_yinfuyunfei, which initView binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_mingxi);

        //水印
        Watermark.getInstance().show(this, Constant.WATERMARK);

        //沉浸式导航栏
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);

        context = this;
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity stays registered while the pickers opened with startActivity are on top, so
        // their selections come back through these listener methods. onDestroy removes the
        // registrations.
        SelectCallBack.get().add(this);
        WLCallBack.get().add(this);
        SelectDirverBack.get().add(this);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with result code 2 is the network point picker. The chosen id is stored
        // in both places and the per-line freight is queried again for it.
        if (requestCode == 1 && resultCode == 2) {//网点
            myBean.freightNetworkId = data.getStringExtra("Id");
            freightNetworkId = data.getStringExtra("Id");
            mEtfreightNetworkName.setText(data.getStringExtra("Name"));
            getFreightMoney();
        } else if (requestCode == 110) {//物流单扫描
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    Toast.makeText(context, "扫描失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // result_type 1 carries the scanned text in result_string, and 2 reports a failed
                // scan. Any other value changes nothing.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    mWlEt.setText(result);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(context, "扫描失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 2 && resultCode == 2) {//新增附件
            List<ImageBean> fJImgList = (List<ImageBean>) data.getSerializableExtra("imgList");
            if (fJImgList != null && fJImgList.size() > 0) {
                imgList.clear();
                imgList.addAll(fJImgList);
                tv_file.setText("附件(" + imgList.size() + ")");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelectCallBack.get().del(this);
        WLCallBack.get().del(this);
        SelectDirverBack.get().del(this);
    }

    /**
     * Left empty; car selections arrive through carNotify1 instead.
     */
    @Override
    public void carNotify(String carId, String carNo) {
    }

    /**
     * Only the main-driver branch fills a phone field. Setting driverphone also updates
     * myBean.mainDriverPhone through its TextWatcher.
     */
    @Override
    public void driverCall(String driverId, String driverName, String phone) {
        if (isOneDriver) {//赋值给主驾
            myBean.mainDriverId = driverId;
            mDriverEt.setText(driverName);
            driverphone.setText(phone);
        } else {//赋值给副架
            myBean.assisDriverId = driverId;
            mTwoDriverEt.setText(driverName);
        }
    }

    /**
     * Stores the chosen car. It takes the car's driver as main driver only when no main driver is
     * set yet, and writes id1 into the phone only when no phone is set either. Example: if a main
     * driver was already picked, choosing a car changes only comCarId and the plate text.
     */
    @Override
    public void carNotify1(String id, String licenseNum, String driverId, String contactsName, String id1) {
        myBean.comCarId = id;
        mCarTv.setText("" + licenseNum);//车牌
        if (TextUtils.isEmpty(myBean.mainDriverId)) {
            myBean.mainDriverId = driverId;//司机id
            mDriverEt.setText(contactsName);
            myBean.driverName = contactsName;
            if (TextUtils.isEmpty(myBean.mainDriverPhone)) {
                driverphone.setText(id1);
                myBean.mainDriverPhone = id1;
            }
        }
    }

    /**
     * Stores the chosen logistics company, then asks the getPhone endpoint for the destination
     * phone and per-line freight for every loaded detail line.
     */
    @Override
    public void wlNotify(String freightComId, String freightComName, String freightComTel) {
        myBean.freightComId = freightComId;
        this.freightComId = freightComId;
        mwlTv.setText("" + freightComName);//物流
        mEtLogisticsPhone.setText("" + freightComTel);//电话

        // Detail ids are joined with a trailing comma, so two lines give "a,b,", and no loaded
        // lines give an empty string.
        String detailIds = "";
        for (int i = 0; i < yunfeiBean.data.size(); i++) {
            detailIds += yunfeiBean.data.get(i).detailId + ",";
        }
        OkHttpUtils
                .post()
                .url(Murl.getPhone(context))
                .addParams("tokenId", "" + tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("outStoreId", "" + orderId)
                .addParams("detailId", "" + detailIds)
                .addParams("freightComId", "" + freightComId)
                .addParams("freightNetworkId", "" + freightNetworkId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // Stops the response from touching views once the activity is finishing.
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            DriverPhoneBean1 eBean = new Gson().fromJson(s, DriverPhoneBean1.class);
                            if (TextUtils.equals("1", eBean.getState())) {
                                String tel = eBean.getFreightComDestTel();
                                if (!TextUtils.isEmpty(tel)) {
                                    mDaohuoEt.setText("" + tel);
                                }
                            }

                            // The returned freight entries are written into yunfeiBean.data by
                            // position j, not matched by detail id. A null or longer list ends in
                            // the catch below, with whatever rows were already written kept.
                            double sum = 0;
                            String detailIds = "";
                            for (int j = 0; j < eBean.getFreightMoneys().size(); j++) {
                                yunfeiBean.data.get(j).detailId = eBean.getFreightMoneys().get(j).getDetailId();
                                yunfeiBean.data.get(j).yunFei = eBean.getFreightMoneys().get(j).getFreightMoney();

                                // Unit freight and quantity are both read as doubles.
                                // Example: freight "3" with quantity "4" gives 12 for that row.
                                double unitFreight = Mutils.string2double(yunfeiBean.data.get(j).yunFei);
                                double num = Mutils.string2double(yunfeiBean.data.get(j).sendGoodsNum);
                                sum += unitFreight * num;
                                detailIds += yunfeiBean.data.get(j).detailId + ",";
                            }
                            // The displayed total is overwritten by the loseRule branch below when
                            // that branch applies.
                            txt_yinfuyunfei.setText(Mutils.removeZero("" + sum));

                            //loseRule为true且未填运费时，运费置为0
                            if (eBean.isLoseRule() && Mutils.string2double(mEtYunFei.getText().toString().trim()) == 0) {
                                mEtYunFei.setText("0");
                                txt_yinfuyunfei.setText("0");
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Reads the extras and token, inflates the footer form and binds its views, applies the
     * shipped lock and the customer theme, wires the click listeners, and then starts the detail
     * request.
     */
    private void initData() {
        orderId = getIntent().getStringExtra("id");
        hassend = getIntent().getStringExtra("hassend");

        tokenId = SpUtils.getInstance(this).getString("token_id", "");
        myListAdapter = new MyListAdapter();
        // The delivery form lives in this footer, so its views are looked up on footView and not
        // on the activity layout.
        View footView = getLayoutInflater().inflate(R.layout.listfooter_warehousedeliver, null);
        mEtYunFei = footView.findViewById(R.id.et_yunfei);
        mEtfreightNetworkName = (TextView) footView.findViewById(R.id.wdEt);
        mCleanwdphTv = (TextView) footView.findViewById(R.id.cleanwdphTv);

        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        ib_baseactivity_back = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        tv_title = (TextView) findViewById(R.id.tv_title);

        // The footer is added before setAdapter because older Android versions only allow
        // addFooterView before an adapter is set.
        mListView.addFooterView(footView);
        mListView.setAdapter(myListAdapter);

        mSelectCarLayout = (LinearLayout) footView.findViewById(R.id.selectCarLayout);

        mSelectWlLayout = (LinearLayout) footView.findViewById(R.id.selectWlLayout);

        //我的车辆
        ll_my_car = (LinearLayout) footView.findViewById(R.id.ll_my_car);
        //物流车辆
        ll_wl_car = (LinearLayout) footView.findViewById(R.id.ll_wl_car);

        //我的车辆
        tv_my_car = (TextView) footView.findViewById(R.id.tv_my_car);
        //物流车辆
        tv_wl_car = (TextView) footView.findViewById(R.id.tv_wl_car);

        view_1 = footView.findViewById(R.id.view_1);
        view_2 = footView.findViewById(R.id.view_2);

        mWlEt = (EditText) footView.findViewById(R.id.wlEt);//物流单号
        mDriverEt = (TextView) footView.findViewById(R.id.driverEt);//主驾驶
        driverphone = (EditText) footView.findViewById(R.id.driverphone);//主驾驶联系方式
        // Keeps myBean.mainDriverPhone equal to the trimmed phone text. This includes text set by
        // carNotify1, driverCall and getData, not only typing.
        driverphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                myBean.mainDriverPhone = s.toString().trim();
            }
        });
        mTwoDriverEt = (TextView) footView.findViewById(R.id.twodriverEt);//副驾驶
        mCarTv = (TextView) footView.findViewById(R.id.carTv);//车牌号
        mDaohuoEt = (EditText) footView.findViewById(R.id.daohuoEt);//到货电话

        //登记编号、临时司机、临时司机手机
        et_registrationMark = footView.findViewById(R.id.et_registrationMark);//登记编号
        et_tempDriver = footView.findViewById(R.id.et_tempDriver);//临时司机
        et_tempDriverPhone = footView.findViewById(R.id.et_tempDriverPhone);//临时司机电话

        mwlTv = (TextView) footView.findViewById(R.id.wlTv);//物流
        mEtLogisticsPhone = (EditText) footView.findViewById(R.id.logisticsPhone);//物流电话
        TextView cleanCarTv = (TextView) footView.findViewById(R.id.cleancarTv);//清除车辆
        TextView cleandriverTv = (TextView) footView.findViewById(R.id.cleandriverTv);//清除主驾
        TextView cleanTwodriverTv = (TextView) footView.findViewById(R.id.cleanTwodriverTv);//清除副驾
        TextView cleanwlTv = (TextView) footView.findViewById(R.id.cleanwlTv);//清除物流
        ImageView imgScan = footView.findViewById(R.id.img_scan);//扫描物流单号

        //附件相关
        tv_file = footView.findViewById(R.id.tv_file);

        // A shipped order becomes read-only. Inputs are disabled, hints cleared, and the clear
        // buttons, scan icon, attachment entry and submit button hidden. getData later fills in
        // the saved values.
        if (!TextUtils.isEmpty(hassend) && "已发货".equals(hassend)) {//已发货不能修改
            mScanTv.setVisibility(View.GONE);
            mCarTv.setEnabled(false);//车牌号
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

            cleanCarTv.setVisibility(View.GONE);
            cleandriverTv.setVisibility(View.GONE);
            cleanTwodriverTv.setVisibility(View.GONE);
            cleanwlTv.setVisibility(View.GONE);
            mCleanwdphTv.setVisibility(View.GONE);
            imgScan.setVisibility(View.GONE);

            tv_file.setVisibility(View.GONE);
        }
        //橙色主题
        String correlation_type = SpUtils.getInstance(this).getString("correlation_type", "");
        if (correlation_type.equals("客户") || correlation_type.equals("多客户")) {
            tv_title.setTextColor(getResources().getColor(R.color.black));
            ib_baseactivity_back.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));

            mScanTv.setBackgroundColor(getResources().getColor(R.color.home_orange));

            cleanCarTv.setTextColor(getResources().getColor(R.color.home_orange));
            cleandriverTv.setTextColor(getResources().getColor(R.color.home_orange));
            cleanTwodriverTv.setTextColor(getResources().getColor(R.color.home_orange));
            cleanwlTv.setTextColor(getResources().getColor(R.color.home_orange));
            mCleanwdphTv.setTextColor(getResources().getColor(R.color.home_orange));
        }


        cleanCarTv.setOnClickListener(this);
        imgScan.setOnClickListener(this);
        tv_file.setOnClickListener(this);
        mEtfreightNetworkName.setOnClickListener(this);//物流网点
        mCleanwdphTv.setOnClickListener(this);
        cleandriverTv.setOnClickListener(this);
        cleanTwodriverTv.setOnClickListener(this);
        cleanwlTv.setOnClickListener(this);
        mSelectCarLayout.setOnClickListener(this);
        tv_my_car.setOnClickListener(this);
        tv_wl_car.setOnClickListener(this);

        mSelectWlLayout.setOnClickListener(this);
        mDriverEt.setOnClickListener(this);
        mTwoDriverEt.setOnClickListener(this);
        // Called after every footer view is bound, so the response can fill them, and before the
        // item listener below is attached.
        getData();

        // When a row is selected, for example with a keypad, descendants are allowed focus so that
        // row's quantity box can take it. With nothing selected the list takes focus first.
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
    }

    /**
     * Loads the order detail once and builds the header, beanList, myBean.data and yunfeiBean.data
     * from it. The progress bar is hidden on success, error and finishing-free paths.
     */
    private void getData() {
        OkHttpUtils
                .post()
                .url(Murl.getWareHouseQueryOrderMingxi(context))
                .addParams("tokenId", "" + tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("id", "" + orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (isFinishing()) {
                            return;
                        }
                        mProgress.setVisibility(View.GONE);
                        Toast.makeText(WareHouseDeliveryMingXiActivity2.this.context, "无法连接服务器", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        if (isFinishing()) {
                            return;
                        }
                        mProgress.setVisibility(View.GONE);
                        try {
                            WareHouseDeliveryMxBean bean = new Gson().fromJson(s, WareHouseDeliveryMxBean.class);
                            if (TextUtils.equals("1", bean.getState())) {

                                // comid is passed to the network, car and logistics pickers. It
                                // stays empty until this response arrives.
                                comid = bean.getComId();

                                morderIdTv.setText("单号：" + bean.getNumber());
                                mdateTv.setText("日期：" + bean.getDates());
                                mcomTv.setText("公司：" + bean.getComName());//公司
                                mbumenTv.setText("部门：" + bean.getComDepartmentName());
                                mclientTv.setText("客户：" + bean.getClientName());
                                clientaddressTv.setText("客户地址：" + bean.getClientaddress());
                                mremakeTv.setText("备注：" + bean.getRemark());
                                tv_phone.setText("客户电话：" + bean.getClientTel());
                                tv_sendStyle.setText("送货方式：" + bean.getSendMode());

                                // Each header line or pair of lines is hidden when its values are
                                // empty, so blank labels are not shown.
                                if (TextUtils.isEmpty(bean.getNumber()) && TextUtils.isEmpty(bean.getDates())) {
                                    ll_number_date.setVisibility(View.GONE);
                                } else {
                                    ll_number_date.setVisibility(View.VISIBLE);
                                }

                                if (TextUtils.isEmpty(bean.getComName())) {
                                    mcomTv.setVisibility(View.GONE);
                                } else {
                                    mcomTv.setVisibility(View.VISIBLE);
                                }
                                if (TextUtils.isEmpty(bean.getComDepartmentName())) {
                                    mbumenTv.setVisibility(View.GONE);
                                } else {
                                    mbumenTv.setVisibility(View.VISIBLE);
                                }
                                if (TextUtils.isEmpty(bean.getClientName())) {
                                    mclientTv.setVisibility(View.GONE);
                                } else {
                                    mclientTv.setVisibility(View.VISIBLE);
                                }
                                if (TextUtils.isEmpty(bean.getClientaddress())) {
                                    clientaddressTv.setVisibility(View.GONE);
                                } else {
                                    clientaddressTv.setVisibility(View.VISIBLE);
                                }
                                if (TextUtils.isEmpty(bean.getRemark())) {
                                    mremakeTv.setVisibility(View.GONE);
                                } else {
                                    mremakeTv.setVisibility(View.VISIBLE);
                                }

                                if (TextUtils.isEmpty(bean.getClientTel()) && TextUtils.isEmpty(bean.getSendMode())) {
                                    ll_phone_style.setVisibility(View.GONE);
                                } else {
                                    ll_phone_style.setVisibility(View.VISIBLE);
                                }


                                myingfaTv.setText("" + bean.getSumRemainNum());
                                sumFinishNumTv.setText("" + bean.getSumFinishNum());
                                tv_this_num.setText("" + bean.getSumRemainNum());

                                // beanList is replaced, while myBean.data and yunfeiBean.data
                                // below are appended to. getData is only called once, from
                                // initData.
                                beanList.clear();
                                beanList.addAll(bean.getDetailInfo());


                                //loseRule为false时，按明细运费和剩余数量计算运费
                                double yunFei = 0;
                                // With loseRule false, freight is the sum of unit freight times
                                // remaining quantity, the quantity parsed as an int. Example: rows
                                // (2.5, 4) and (1, 3) give 10 + 3 = 13.0, shown as "13.0" in the
                                // editable field and through removeZero in the label.
                                if (!bean.getLoseRule()) {
                                    for (int j = 0; j < bean.getDetailInfo().size(); j++) {
                                        double yunFeiDouble = Mutils.string2double(bean.getDetailInfo().get(j).getFreightMoney());
                                        int sendGoodsNumInt = Mutils.string2int(bean.getDetailInfo().get(j).getRemainNum());

                                        yunFei += yunFeiDouble * sendGoodsNumInt;
                                    }
                                    mEtYunFei.setText(yunFei + "");
                                    txt_yinfuyunfei.setText(Mutils.removeZero(yunFei + ""));
                                }


                                // A main driver already stored on the order is preset so a later
                                // car choice does not replace it.
                                if (!TextUtils.isEmpty(bean.getMainDriverId())) {
                                    myBean.mainDriverId = bean.getMainDriverId();
                                    mDriverEt.setText(bean.getDriverName());//主驾驶
                                    myBean.driverName = bean.getDriverName();
                                }

                                // Shipped orders show the saved delivery values, and the saved
                                // real freight replaces the computed freight in the editable
                                // field.
                                if (!TextUtils.isEmpty(hassend) && "已发货".equals(hassend)) {//已发货不能修改
                                    mCarTv.setText(bean.getComCar());//车牌号
                                    mDriverEt.setText(bean.getDriverName());
                                    driverphone.setText(bean.getMainDriverPhone());
                                    mTwoDriverEt.setText(bean.getAssistantDriverName());
                                    mwlTv.setText(bean.getFreightComName());
                                    et_registrationMark.setText(bean.getRegistrationMark());
                                    et_tempDriver.setText(bean.getTempDriver());
                                    et_tempDriverPhone.setText(bean.getTempDriverPhone());
                                    mEtLogisticsPhone.setText(bean.getFreightComTel());
                                    mEtfreightNetworkName.setText(bean.getFreightNetworkName());
                                    mWlEt.setText(bean.getFreightComNumber());
                                    mDaohuoEt.setText(bean.getFreightComDestTel());

                                    mEtYunFei.setText(bean.getRealFreightMoney());
                                }


                                myBean.id = bean.getId();

                                //体现在myBean.data
                                for (WareHouseDeliveryMxBean.DetailInfoBean x :
                                        bean.getDetailInfo()) {
                                    // Each line's send quantity starts at its remaining quantity,
                                    // so by default the whole remainder is shipped.
                                    WareHouseMyBean.Data data = new WareHouseMyBean.Data();
                                    data.detailId = x.getId();
                                    data.sendGoodsNum = x.getRemainNum();
                                    myBean.data.add(data);

                                    //与上面循环类似，这里把数据添加给yunfeiBean，仅进行运费计算
                                    YunFeiBean.Data data1 = new YunFeiBean.Data();
                                    data1.detailId = x.getId();
                                    data1.sendGoodsNum = x.getRemainNum();
                                    data1.yunFei = x.getFreightMoney();
                                    yunfeiBean.data.add(data1);
                                }
                                // Notified only after myBean.data is filled, since getView reads
                                // myBean.data.get(i) for each row.
                                myListAdapter.notifyDataSetChanged();
                            } else {
                                // A state other than "1" shows the server message. Parse errors
                                // are ignored, and the progress bar has already been hidden.
                                Toast.makeText(WareHouseDeliveryMingXiActivity2.this.context, "" + bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }


    //通过物流运费接口，获取对应运费
    public void getFreightMoney() {
        // Sends every detail id with the current network point and logistics company, writes the
        // returned unit freight into the yunfeiBean row with the same detail id, and recomputes
        // the totals.
        String detailIds = "";
        for (int i = 0; i < yunfeiBean.data.size(); i++) {
            detailIds += yunfeiBean.data.get(i).detailId + ",";
        }

        OkHttpUtils
                .post()
                .url(Murl.getFreightMoney(context))
                .addParams("tokenId", "" + tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("freightNetworkId", "" + freightNetworkId)
                .addParams("detailId", "" + detailIds)
                .addParams("freightComId", "" + myBean.freightComId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            findFreightMoneyBean eBean = new Gson().fromJson(s, findFreightMoneyBean.class);
                            for (int j = 0; j < eBean.getFreightMoneys().size(); j++) {
                                // The match is found in beanList, and the index k is then used on
                                // yunfeiBean.data, which relies on the two lists sharing
                                // positions.
                                for (int k = 0; k < beanList.size(); k++) {
                                    if (eBean.getFreightMoneys().get(j).getDetailId().equals(beanList.get(k).getId())) {//相同的单号对应找出运费
                                        yunfeiBean.data.get(k).yunFei = eBean.getFreightMoneys().get(j).getFreightMoney();
                                    }
                                }
                            }

                            double sum = 0;
                            int totalNum = 0;
                            // A row whose quantity is not an integer, such as "2.5", throws in
                            // parseInt and adds to neither total. Example: quantities 3 and 2 at
                            // unit freight 1.5 and 4 give 12.5 and 5.
                            for (int j = 0; j < yunfeiBean.data.size(); j++) {
                                try {
                                    totalNum += Integer.parseInt(myBean.data.get(j).sendGoodsNum);
                                    int num = Integer.parseInt(yunfeiBean.data.get(j).sendGoodsNum);
                                    double unitFreight = Mutils.string2double(yunfeiBean.data.get(j).yunFei);
                                    sum += num * unitFreight;
                                } catch (Exception e) {
                                }
                            }
                            txt_yinfuyunfei.setText(Mutils.removeZero("" + sum));
                            tv_this_num.setText(totalNum + "");
                        } catch (Exception e) {
                        }
                    }
                });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.wdEt://物流网点
                // The network point picker returns through onActivityResult with request code 1.
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "物流网点");
                intent.putExtra("comId", comid);
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, 1);
                break;
            // Each clear button empties both the displayed text and the matching myBean fields, so
            // a cleared value is not submitted.
            case R.id.cleanTwodriverTv://清除副驾驶
                mTwoDriverEt.setText("");
                myBean.assistantDriverName = "";
                myBean.assisDriverId = "";//副驾id
                break;
            case R.id.cleancarTv://清除车辆
                mCarTv.setText("");
                myBean.comCarId = "";
                break;
            case R.id.cleanwdphTv://清物流网点
                mEtfreightNetworkName.setText("");
                myBean.freightNetworkId = "";
                break;
            // Clearing the logistics company also resets both freight displays to 0. The logistics
            // phone and network point are left as they are.
            case R.id.cleanwlTv://清除物流
                mwlTv.setText("");
                mEtYunFei.setText("0");
                txt_yinfuyunfei.setText("0");
                myBean.freightComId = "";
                myBean.freightMoney = "";
                break;
            case R.id.cleandriverTv://清楚主驾驶
                mDriverEt.setText("");
                myBean.driverName = "";
                myBean.mainDriverId = "";//主驾id
                break;
            case R.id.img_scan://物流单号扫描
                //跳转到扫描界面
                startActivityForResult(new Intent(context, CaptureActivity.class), 110);
                break;
            // Opened with startActivity, not for a result. The chosen car comes back through
            // carNotify1.
            case R.id.selectCarLayout://选择车辆
                Intent intent3 = new Intent(context, QueryCarActivity1.class);
                intent3.putExtra("comid", comid);
                intent3.putExtra("frontComWarehouseSign", "1");
                startActivity(intent3);
                break;
            // The two tabs toggle between the own-car and logistics-car sections and move the pink
            // highlight and underline.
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

            case R.id.tv_file://附件--跳转
                Intent intent1 = new Intent(this, OrderFileListActivity.class);
                intent1.putExtra("type", 1);
                // imgList is an ArrayList, so it can be passed as a Serializable extra. The edited
                // list comes back with request code 2.
                intent1.putExtra("imgList", (Serializable) imgList);
                startActivityForResult(intent1, 2);
                break;
            // Only non-empty texts are copied into myBean. An emptied field keeps whatever value
            // myBean already held, unless a clear button reset it.
            case R.id.tv_confirm_deliver://发货
                if (!TextUtils.isEmpty(mWlEt.getText().toString())) {
                    myBean.freightComNumber = "" + mWlEt.getText().toString();//物流单号
                }
                if (!TextUtils.isEmpty(mEtLogisticsPhone.getText().toString())) {
                    myBean.freightComTel = "" + mEtLogisticsPhone.getText().toString();//物流电话
                }
                if (!TextUtils.isEmpty(mDriverEt.getText().toString())) {
                    myBean.driverName = "" + mDriverEt.getText().toString();
                }
                if (!TextUtils.isEmpty(mDaohuoEt.getText().toString())) {
                    myBean.freightComDestTel = mDaohuoEt.getText().toString();//物流到货电话
                }

                if (!TextUtils.isEmpty(mTwoDriverEt.getText().toString())) {
                    myBean.assistantDriverName = mTwoDriverEt.getText().toString();
                }
                if (!TextUtils.isEmpty(mEtYunFei.getText().toString())) {
                    myBean.freightMoney = mEtYunFei.getText().toString();
                }

                //登记编号、临时司机、临时司机手机
                if (!TextUtils.isEmpty(et_registrationMark.getText().toString())) {
                    myBean.registrationMark = et_registrationMark.getText().toString();
                }
                if (!TextUtils.isEmpty(et_tempDriver.getText().toString())) {
                    myBean.tempDriver = et_tempDriver.getText().toString();
                }
                if (!TextUtils.isEmpty(et_tempDriverPhone.getText().toString())) {
                    myBean.tempDriverPhone = et_tempDriverPhone.getText().toString();
                }

                // Counts rows whose quantity text is not exactly "0". An emptied box is already
                // "0" through EtWatch, while a text like "0.0" still counts as a shipped row.
                int count = 0;
                for (WareHouseMyBean.Data x :
                        myBean.data) {
                    try {
                        if (!TextUtils.equals("0", x.sendGoodsNum)) {
                            count += 1;
                        }
                    } catch (Exception e) {
                    }
                }
                if (count == 0) {
                    Toast.makeText(context, "实发不能全部为0", Toast.LENGTH_SHORT).show();
                } else {
                    submitData();
                }
                break;
            // The freight and logistics display are reset as the picker opens, and wlNotify fills
            // them again when a company is chosen.
            case R.id.selectWlLayout://选择物流
                Intent intent2 = new Intent(context, QueryWLActivity.class);
                intent2.putExtra("comid", comid);
                intent2.putExtra("frontComWarehouseSign", "1");
                startActivity(intent2);

                myBean.freightComId = "";
                myBean.freightMoney = "";
                mEtYunFei.setText("0");
                txt_yinfuyunfei.setText("0");
                mwlTv.setText("");
                break;
            // isOneDriver is set before the picker opens so driverCall routes the result. The
            // other seat's driver id is passed along as "driverId".
            case R.id.driverEt://选择主驾驶
                isOneDriver = true;
                startActivity(new Intent(context, QueryDriverActivity.class).putExtra("frontComWarehouseSign", "1").putExtra("driverId", myBean.assisDriverId).putExtra("title", "选择主驾驶"));
                break;
            case R.id.twodriverEt://选择副
                isOneDriver = false;
                startActivity(new Intent(context, QueryDriverActivity.class).putExtra("frontComWarehouseSign", "1").putExtra("driverId", myBean.mainDriverId).putExtra("title", "选择副驾驶"));
                break;
        }
    }

    /**
     * Company id from the order detail, passed to the pickers and empty until getData succeeds.
     */
    String comid = "";

    /**
     * Position of the last touched quantity box, -1 for none. getView gives that row focus again
     * when rows are rebuilt.
     */
    int selectEtPos = -1;

    /**
     * Rows show the name and remaining quantity from beanList and the editable send quantity from
     * myBean.data at the same position.
     */
    public class MyListAdapter extends BaseAdapter {
        /**
         * Read once when the adapter is created and used to pick the quantity text color for every
         * row.
         */
        String type = SpUtils.getInstance(WareHouseDeliveryMingXiActivity2.this).getString("correlation_type", "");

        @Override
        public int getCount() {
            return beanList == null ? 0 : beanList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ListHolder holder;
            if (view == null) {
                holder = new ListHolder();
                view = View.inflate(context, R.layout.listitem_warehousemingxi, null);
                holder.shopNameTv = (TextView) view.findViewById(R.id.shopNameTv);
                holder.sfTv = (TextView) view.findViewById(R.id.sfTv);

                holder.numEt = (EditText) view.findViewById(R.id.numEt);

                //记录当前触摸的输入框位置，刷新后恢复焦点
                holder.numEt.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        selectEtPos = (int) view.getTag();
                        return false;
                    }
                });

                // One watcher is kept per row view. setPos is refreshed on every bind so edits in
                // a recycled view go to the row it now shows.
                holder.etWatch = new EtWatch();
                holder.numEt.addTextChangedListener(holder.etWatch);
                holder.etWatch.setPos(i);

                view.setTag(holder);
            } else {
                holder = (ListHolder) view.getTag();
                // The position has to be updated before the setText below, because setText fires
                // the watcher and would otherwise write into the previous row's data.
                holder.etWatch.setPos(i);
            }
            if (type.equals("客户") || type.equals("多客户")) {
                holder.numEt.setTextColor(getResources().getColor(R.color.home_orange));
            } else {
                holder.numEt.setTextColor(getResources().getColor(R.color.cc));
            }
            WareHouseDeliveryMxBean.DetailInfoBean detailInfoBean = beanList.get(i);
            holder.shopNameTv.setText("" + detailInfoBean.getGoodsName());
            holder.sfTv.setText("" + detailInfoBean.getRemainNum());
            // This setText triggers EtWatch.afterTextChanged, which writes the same value back and
            // recomputes the totals.
            holder.numEt.setText("" + myBean.data.get(i).sendGoodsNum);
            // Tag read by the touch listener to set selectEtPos.
            holder.numEt.setTag(i);
            if (selectEtPos == i) {
                holder.numEt.requestFocus();
                holder.numEt.setSelection(holder.numEt.getText().length());
            } else {
                holder.numEt.clearFocus();
            }
            return view;
        }
    }

    /**
     * Writes a row's edited quantity into both myBean.data and yunfeiBean.data and recomputes the
     * totals. position is set by getView before any text change.
     */
    class EtWatch implements TextWatcher {
        private int position;

        public void setPos(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty input is stored as "0" so the quantity is never empty. This also keeps the
            // zero check in the submit click working.
            if (editable.length() > 0) {
                myBean.data.get(position).sendGoodsNum = editable.toString().trim();
                yunfeiBean.data.get(position).sendGoodsNum = editable.toString().trim();
            } else {
                myBean.data.get(position).sendGoodsNum = "0";//不能为空
                yunfeiBean.data.get(position).sendGoodsNum = "0";//不能为空
            }
            //更新运费
            double sum = 0;
            int totalNum = 0;
            for (int j = 0; j < yunfeiBean.data.size(); j++) {
                try {
                    totalNum += Integer.parseInt(myBean.data.get(j).sendGoodsNum);
                    int num = Integer.parseInt(yunfeiBean.data.get(j).sendGoodsNum);
                    double unitFreight = Mutils.string2double(yunfeiBean.data.get(j).yunFei);
                    sum += num * unitFreight;
                } catch (Exception e) {
                }
            }
            txt_yinfuyunfei.setText(Mutils.removeZero("" + sum));
            tv_this_num.setText("" + totalNum);
        }
    }

    /**
     * Cached row views plus the row's watcher, stored as the row view's tag.
     */
    private static class ListHolder {
        TextView shopNameTv;
        TextView sfTv;
        EditText numEt;
        EtWatch etWatch;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * The submit button is disabled and relabeled first, so it cannot be tapped again while the
     * request runs. Every failure path turns it back on.
     */
    private void submitData() {
        mScanTv.setEnabled(false);
        mScanTv.setText("发货中");
        if (imgList.size() > 0) {//组织附件参数数据
            StringBuilder temp = new StringBuilder();
            for (int i = 0; i < imgList.size(); i++) {
                temp.append(imgList.get(i).getImgId() + ",");
            }
            // Drops the trailing comma, so ids 11 and 12 become "11,12". With no attachments
            // imgIds is left as it was.
            myBean.imgIds = temp.substring(0, temp.length() - 1);
        }
        // The token goes into the URL query, and the body is the whole myBean as JSON.
        String url = Murl.sumitDataForWhd(WareHouseDeliveryMingXiActivity2.this.context) + "&tokenId=" + tokenId;

        OkHttpUtils
                .postString()
                .url(url)
                .content(new Gson().toJson(myBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (isFinishing()) {
                            return;
                        }
                        // The failure toast shows the exception message and request id, and the
                        // button is turned back on for another try.
                        Toast.makeText(WareHouseDeliveryMingXiActivity2.this.context, "" + e.getMessage() + "-----" + i + "----" + "连接服务器失败", Toast.LENGTH_SHORT).show();
                        mScanTv.setEnabled(true);
                        mScanTv.setText("发货");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        if (isFinishing()) {
                            return;
                        }
                        Log.i("zxc", s);
                        try {
                            MyBaseBean baseBean = new Gson().fromJson(s, MyBaseBean.class);
                            if ("1".equals(baseBean.getState())) {
                                mScanTv.setText("发货完成");
                                Toast.makeText(WareHouseDeliveryMingXiActivity2.this.context, "发货完成", Toast.LENGTH_SHORT).show();
                                // Result code 2 tells the calling screen the delivery was
                                // submitted before this screen closes.
                                setResult(2);
                                finish();
                            } else {
                                Toast.makeText(WareHouseDeliveryMingXiActivity2.this.context, "" + baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                                mScanTv.setEnabled(true);
                                mScanTv.setText("发货");
                            }
                        } catch (Exception e) {
                            // An unparseable response turns the button back on and shows a generic
                            // error.
                            mScanTv.setEnabled(true);
                            mScanTv.setText("发货");
                            Toast.makeText(WareHouseDeliveryMingXiActivity2.this.context, "错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Binds the header views, progress bar, submit button and freight label from the activity
     * layout, and wires the back and submit clicks.
     */
    private void initView() {
        ((ImageButton) findViewById(R.id.ib_baseactivity_back)).setOnClickListener(this);
        mListView = (NoScrollListView) findViewById(R.id.mListView);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        mScanTv = (TextView) findViewById(R.id.tv_confirm_deliver);
        txt_yinfuyunfei = (TextView) findViewById(R.id.txt_yinfuyunfei);
        mScanTv.setOnClickListener(this);
        morderIdTv = (TextView) findViewById(R.id.orderIdTv);
        mdateTv = (TextView) findViewById(R.id.dateTv);
        mcomTv = (TextView) findViewById(R.id.comTv);
        mbumenTv = (TextView) findViewById(R.id.bumenTv);
        mclientTv = (TextView) findViewById(R.id.clientTv);
        clientaddressTv = (TextView) findViewById(R.id.clientaddressTv);
        mremakeTv = (TextView) findViewById(R.id.remakeTv);
        myingfaTv = (TextView) findViewById(R.id.yingfaTv);
        sumFinishNumTv = (TextView) findViewById(R.id.sumFinishNumTv);
        tv_this_num = (TextView) findViewById(R.id.tv_this_num);
        ll_number_date = (LinearLayout) findViewById(R.id.ll_number_date);
        ll_phone_style = (LinearLayout) findViewById(R.id.ll_phone_style);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_sendStyle = (TextView) findViewById(R.id.tv_sendStyle);
    }
}
