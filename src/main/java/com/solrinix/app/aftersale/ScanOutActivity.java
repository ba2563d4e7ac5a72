/*
 * Runs a scan-to-ship screen. The user adds order numbers by typing or scanning, and queryOrder
 * looks each one up on the server. Every returned line is appended at the same index to two lists:
 * myScanOutBean.data, which is submitted, and beanList, which drives the rows and the freight and
 * selection queries. Vehicle, driver and logistics choices arrive through the SelectCallBack,
 * WLCallBack and SelectDirverBack registries. Network, attachment and storage-manager choices
 * arrive through onActivityResult request codes. When a company is set, adding an order, picking a
 * company or network, or deleting a row calls queryYunfei, which re-sums freight over every listed
 * order. SubmitOrd copies the footer fields into myScanOutBean and posts it as JSON.
 */
package com.solrinix.app.aftersale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.PiLiangYnFeiBean;
import com.solrinix.app.bean.YunFeiBean1;
import com.solrinix.app.client.bean.MyBaseBean;
import com.solrinix.app.client.bean.MyScanOutBean;
import com.solrinix.app.client.bean.ScanOutQueryBean;
import com.solrinix.app.client.scan.CaptureActivity;
import com.solrinix.app.motorcade.bean.ImageBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.supportsale.ConditionSelectionActivity;
import com.solrinix.app.supportsale.OrderFileListActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 扫描发货
 *
 */
public class ScanOutActivity extends BaseActivity implements View.OnClickListener ,SelectCallBack.SelectNotify ,WLCallBack.WlNotify, SelectDirverBack.SelectDirverNotify{
    /**
     * The activity itself, set in onCreate and used for toasts, intents and the Murl URL lookups.
     */
    private Context context ;
    Button mAddBt ;
    EditText mOrderEt ;
    private ListView mListView ;
    TextView mAllNumTv ;
    private MyListAdapter myListAdapter ;
    TextView mOkBt ;
    TextView txt_fahuomoney;
    /**
     * Submission payload, created in onCreate before the first query. Its data list is kept
     * index-aligned with beanList: queryOrder appends to both, and the row delete removes the same
     * position from both.
     */
    private MyScanOutBean myScanOutBean ;
    /*收货网点*/
    TextView mEtfreightNetworkName;
    /**
     * Empty until a network is picked with request code 1. It is sent with every freight query and
     * cleared by the cleanwdphTv button.
     */
    private String freightNetworkId = "";
    TextView mCarTv, mwlTv, et_registrationMark;
    /**
     * Set by whichever driver field was tapped. driverCall reads it to decide whether the picked
     * driver fills the main slot or the assistant slot.
     */
    boolean isOneDriver = false;
    /**
     * Order number from the launching intent, queried once in onCreate. It is also passed to
     * queryYunfei, but mode 1 there replaces it with the joined list.
     */
    String number;
    TextView tv_title ;
    EditText et_tempDriverPhone, et_tempDriver;
    /**
     * Company id of the last freight query. A row delete reuses it so freight is recomputed for
     * the remaining orders.
     */
    String wuliuID;
    View view_1, view_2;
    TextView tv_my_car, tv_wl_car, tv_storageManagerIds,tv_clear_storageManagerIds;
    LinearLayout ll_my_car, ll_wl_car,ll_storageManagerIds;
    ImageView iv_line_storageManagerIds;
    EditText driverphone;
    TextView mTwoDriverEt, mDriverEt, mCleanwdphTv;
    LinearLayout mSelectCarLayout;
    LinearLayout mSelectWlLayout;
    ImageView mScanTv;
    EditText mWlEt;
    EditText mEtLogisticsPhone;
    EditText mDaohuoEt;
    private EditText mEtYunFei;
    private TextView tv_file;
    /**
     * One entry per returned order line. danhao is used for the duplicate check and freight
     * numbers, comId for the car, logistics and network pickers, and id for the storage-manager
     * picker.
     */
    private List<YunFeiBean1.Data> beanList = new ArrayList<>();
    private String tokenId;
    /**
     * Attachments returned by OrderFileListActivity under request code 2. Their ids are joined
     * into imgIds at submit time.
     */
    private List<ImageBean> imgList = new ArrayList<>();
    /**
     * Ids returned by the storage-manager picker under request code 5. SubmitOrd sends them only
     * while that footer row is visible.
     */
    private String storageManagerIds;
    /**
     * Stays false until the first queryOrder response has applied the intent's wlid, so a later
     * company change is not overwritten by the intent value.
     */
    private boolean intentWlApplied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanout);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Must be set before initView and queryOrder, because both the click handlers and the
        // network callbacks use it.
        context = this ;
        initView();
        tv_title.setText("扫描发货");
        // Read before queryOrder at the end of onCreate. Here beanList is still empty, so the
        // duplicate check cannot reject it.
        number = getIntent().getStringExtra("number");
        //初始化MyScanOutBean
        myScanOutBean = new MyScanOutBean();
        tokenId = SpUtils.getInstance(this).getString("token_id","");
        // The footer is inflated with no parent and added to the ListView, so the selection form
        // scrolls beneath the order rows. All of its fields are found on the footer, not on the
        // activity layout.
        View footer = getLayoutInflater().inflate(R.layout.listfooter_warehousedeliver, null);
        ll_storageManagerIds = footer.findViewById(R.id.ll_storageManagerIds);
        tv_storageManagerIds = footer.findViewById(R.id.tv_storageManagerIds);
        tv_clear_storageManagerIds = footer.findViewById(R.id.tv_clear_storageManagerIds);
        iv_line_storageManagerIds = footer.findViewById(R.id.iv_line_storageManagerIds);
        mEtYunFei = footer.findViewById(R.id.et_yunfei);
        driverphone = footer.findViewById(R.id.driverphone);
        // Keeps myScanOutBean.mainDriverPhone equal to the trimmed field text. This covers both
        // typing and the setText calls made by driverCall and carNotify1.
        driverphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                myScanOutBean.mainDriverPhone = s.toString().trim();
            }
        });
        // The footer is attached before setAdapter, further down, so the ListView already knows
        // about it when the adapter is set.
        mListView.addFooterView(footer);

        mSelectCarLayout = (LinearLayout) footer.findViewById(R.id.selectCarLayout);
        mSelectWlLayout = (LinearLayout) footer.findViewById(R.id.selectWlLayout);

        //选择车辆／物流－
        ll_my_car = (LinearLayout) footer.findViewById(R.id.ll_my_car);
        ll_wl_car = (LinearLayout) footer.findViewById(R.id.ll_wl_car);
        tv_my_car = footer.findViewById(R.id.tv_my_car);
        tv_wl_car = footer.findViewById(R.id.tv_wl_car);
        view_1 = footer.findViewById(R.id.view_1);
        view_2 = footer.findViewById(R.id.view_2);
        mWlEt = footer.findViewById(R.id.wlEt);
        mEtLogisticsPhone = footer.findViewById(R.id.logisticsPhone);
        mDaohuoEt = footer.findViewById(R.id.daohuoEt);


        mDriverEt = footer.findViewById(R.id.driverEt);
        et_registrationMark = footer.findViewById(R.id.et_registrationMark);
        et_tempDriver = footer.findViewById(R.id.et_tempDriver);
        et_tempDriverPhone = footer.findViewById(R.id.et_tempDriverPhone);
        mEtfreightNetworkName = footer.findViewById(R.id.wdEt);//收货网点
        mCleanwdphTv = footer.findViewById(R.id.cleanwdphTv);
        mTwoDriverEt = footer.findViewById(R.id.twodriverEt);
        mCarTv = footer.findViewById(R.id.carTv);
        mwlTv = footer.findViewById(R.id.wlTv);

        TextView mCleanCarTv = footer.findViewById(R.id.cleancarTv);
        TextView mCleanDriverTv = footer.findViewById(R.id.cleandriverTv);
        TextView mCleanTwodriverTv = footer.findViewById(R.id.cleanTwodriverTv);
        TextView mCleanwlTv = footer.findViewById(R.id.cleanwlTv);
        ImageView img_scan = footer.findViewById(R.id.img_scan);
        tv_file = footer.findViewById(R.id.tv_file);
        tv_file.setVisibility(View.VISIBLE);
        mCleanCarTv.setOnClickListener(this);
        img_scan.setOnClickListener(this);
        tv_file.setOnClickListener(this);
        mCleanDriverTv.setOnClickListener(this);
        mCleanTwodriverTv.setOnClickListener(this);
        mCleanwlTv.setOnClickListener(this);
        mEtfreightNetworkName.setOnClickListener(this);
        mCleanwdphTv.setOnClickListener(this);
        mSelectCarLayout.setOnClickListener(this);
        mSelectWlLayout.setOnClickListener(this);
        myListAdapter = new MyListAdapter();
        mListView.setAdapter(myListAdapter);
        mDriverEt.setOnClickListener(this);
        mTwoDriverEt.setOnClickListener(this);
        tv_my_car.setOnClickListener(this);
        tv_wl_car.setOnClickListener(this);
        tv_storageManagerIds.setOnClickListener(this);
        tv_clear_storageManagerIds.setOnClickListener(this);
        // The dialog stays up until the initial queryOrder finishes. It is dismissed there, or by
        // the freight query that follows when a company is set.
        myProgressDialog.show();
        // The storage-manager row is shown only when the stored diy_id equals this fixed value.
        // While the row is hidden, SubmitOrd never copies storageManagerIds into the payload.
        if("2024010001".equals(SpUtils.getInstance(this).getString("diy_id",""))){
            ll_storageManagerIds.setVisibility(View.VISIBLE);
            iv_line_storageManagerIds.setVisibility(View.VISIBLE);
        }
        queryOrder(number);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity registers in onStart and unregisters only in onDestroy. The driver, car and
        // logistics pickers are opened with plain startActivity, so their choices come back
        // through these registries rather than through onActivityResult.
        SelectCallBack.get().add(this);
        WLCallBack.get().add(this);
        SelectDirverBack.get().add(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelectCallBack.get().del(this);
        WLCallBack.get().del(this);
        SelectDirverBack.get().del(this);
    }

    @Override
    public void driverCall(String driver_id, String driver_mname, String driver_phone) {
        // On the main path the phone is also set, and the footer watcher copies it into
        // mainDriverPhone. On the assistant path only the id and name are set; the assistant name
        // is read back from mTwoDriverEt at submit time.
        if (isOneDriver) {
            myScanOutBean.mainDriverId = driver_id;//主驾驶ID
            mDriverEt.setText(driver_mname);//主驾驶姓名
            driverphone.setText(driver_phone);//主驾驶电话
        } else {
            myScanOutBean.assisDriverId = driver_id;//副驾驶ID
            mTwoDriverEt.setText(driver_mname);//副驾驶姓名
        }
    }

    @Override
    public void carNotify(String carId, String carDetail) {

    }

    @Override
    public void carNotify1(String carId, String carDetail, String driverId, String driverMainName, String driver_phone) {
        // The car always replaces the current car. Its default driver fills the main slot only if
        // no main driver id is set, and its phone is used only if mainDriverPhone is still empty.
        // For example, after choosing a main driver manually, picking a car leaves that driver in
        // place.
        myScanOutBean.comCarId = carId;//车辆ID
        mCarTv.setText(carDetail + "");//车辆名

        if(TextUtils.isEmpty(myScanOutBean.mainDriverId)){
            myScanOutBean.mainDriverId = driverId;//主驾驶ID
            mDriverEt.setText(driverMainName);//主驾驶姓名
            myScanOutBean.driverName = driverMainName ;
            if(TextUtils.isEmpty(myScanOutBean.mainDriverPhone)){
                driverphone.setText(driver_phone);//主驾驶电话
                myScanOutBean.mainDriverPhone = driver_phone;
            }
        }
    }

    //物流
    @Override
    public void wlNotify(String carId, String carDetail, String carPhone) {
        // The company id is stored before queryYunfei runs. Mode 1 makes the freight cover every
        // listed order, not just the launch number.
        myScanOutBean.freightComId = carId;//物流ID
        mwlTv.setText(carDetail + "");//物流名
        mEtLogisticsPhone.setText(carPhone + "");//物流电话
        //获取运费
        queryYunfei(number, carId, 1);
    }

    private void initView() {
        // Binds only views of the activity layout. Footer views do not exist until onCreate
        // inflates the footer.
        mAddBt = (Button) findViewById(R.id.addBt);
        mOrderEt = (EditText) findViewById(R.id.orderEt);
        findViewById(R.id.ib_baseactivity_back).setOnClickListener(this);
        mAddBt.setOnClickListener(this);
        mOkBt = (TextView) findViewById(R.id.okBt);
        mOkBt.setOnClickListener(this);
        // The scan icon, despite its id, opens the barcode scanner for order numbers via
        // openCream.
        mScanTv =  findViewById(R.id.tv_confirm_deliver);
        mOkBt.setOnClickListener(this);
        mScanTv.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.listView);
        mAllNumTv = (TextView) findViewById(R.id.allNumTv);
        txt_fahuomoney = (TextView) findViewById(R.id.txt_fahuomoney);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    private void openCream() {

        // Request code 110 is handled in onActivityResult, which puts the scanned text into the
        // order field and queries it.
        Intent intent = new Intent(context, CaptureActivity.class);
        startActivityForResult(intent, 110);
    }

    /**
     * 查询运费
     */
    private void queryYunfei(String numbers, String comId, int i) {
        // Add and scan stay disabled until either callback re-enables them. This stops new orders
        // from being added while the freight is being recomputed.
        mScanTv.setEnabled(false);
        mAddBt.setEnabled(false);
        String numb = "";

        // Joins every row's danhao with a trailing comma. For example, rows A1 and B2 give
        // "A1,B2,".
        for (int i1 = 0; i1 < beanList.size(); i1++) {
            numb += beanList.get(i1).danhao + ",";
        }
        // Mode 0 sends the caller's numbers, mode 1 sends the joined list, and any other mode
        // sends an empty string. Every call in this activity passes 1.
        switch (i) {
            case 0:

                break;
            case 1:
                numbers = numb;
                break;
            default:
                numbers = "";
        }
        // Stored so the row-delete handler can repeat the query with the same company.
        wuliuID = comId;
        myProgressDialog.show();
        OkHttpUtils.post()
                .url(Murl.getYunFei(context))
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("number", StringUtils.null2Length0(numbers))
                .addParams("freightComId", StringUtils.null2Length0(comId))
                .addParams("freightNetworkId", StringUtils.null2Length0(freightNetworkId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("链接网络错误!");
                        // The dialog is dismissed only while the activity is alive. The buttons
                        // are re-enabled either way.
                        if (!isFinishing()) {
                            myProgressDialog.dismiss();
                        }
                        mScanTv.setEnabled(true);
                        mAddBt.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Results that arrive after finish are ignored, so no views or dialog are
                        // touched.
                        if (isFinishing()) return;
                        myProgressDialog.dismiss();
                        mAddBt.setEnabled(true);
                        mScanTv.setEnabled(true);
                        try {
                            PiLiangYnFeiBean bean = new Gson().fromJson(response, PiLiangYnFeiBean.class);
                            // Sums freightMoney across every entry the server returns. Each entry
                            // is one order's freight under the chosen company and network.
                            double all = 0;
                            for (int i = 0; i < bean.getData().size(); i++) {
                                all += Mutils.string2double(bean.getData().get(i).getFreightMoney());
                            }
                            // The manual freight field is cleared each time, so the server total
                            // in txt_fahuomoney replaces any earlier entry.
                            mEtYunFei.setText("");
                            // With the "#.00" pattern, 12.5 shows as "12.50" and a zero total
                            // shows as ".00", because the pattern has no mandatory integer digit.
                            txt_fahuomoney.setText(new DecimalFormat("#.00").format(all));
                            if (bean.isLoseRule()) {
                                ToastUtil.showShortToast("请完善物流运费规则相关信息");
                                if (".00".equals(mEtYunFei.getText().toString().trim())) {
                                    mEtYunFei.setText("");
                                    txt_fahuomoney.setText("0.00");
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * 查询订单
     *
     * @param orderNumber
     */
    private void queryOrder(String orderNumber) {
        // A number is rejected when it equals the danhao of any listed row. The reject path undoes
        // what the caller did: it dismisses the dialog, re-enables the buttons and restores the
        // add button's text.
        for (YunFeiBean1.Data data : beanList) {
            if (orderNumber.equals(data.danhao)) {
                Toast.makeText(context, "重复添加", Toast.LENGTH_SHORT).show();
                myProgressDialog.dismiss();
                mAddBt.setEnabled(true);
                mScanTv.setEnabled(true);
                mAddBt.setText("查询");
                return;
            }
        }
        // The buttons stay disabled until the response or the error arrives, which prevents
        // parallel adds of the same number.
        mScanTv.setEnabled(false);
        mAddBt.setEnabled(false);
        OkHttpUtils
                .post()
                .url(Murl.queryOrder(context))
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("number", orderNumber)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Nothing is updated after finish, and neither the intent company nor the
                        // freight query is processed.
                        if (isFinishing()) return;
                        mAddBt.setText("查询");
                        mAddBt.setEnabled(true);
                        mScanTv.setEnabled(true);
                        try {
                            ScanOutQueryBean bean = new Gson().fromJson(response, ScanOutQueryBean.class);
                            if ("1".equals(bean.getState())) {           //1 成功  0 失败
                                // A main driver returned with an order overrides the current main
                                // driver id and name. The phone is left unchanged.
                                if (!TextUtils.isEmpty(bean.getMainDriverId())) {
                                    myScanOutBean.mainDriverId = bean.getMainDriverId();
                                    myScanOutBean.driverName = bean.getDriverName();
                                    mDriverEt.setText(bean.getDriverName());
                                }
                                if (bean.getData().size() <= 0) {
                                    Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
                                }
                                // Each returned line becomes one payload entry and one row entry,
                                // appended at the same index. This pairing is what lets the row
                                // delete remove both lists by position.
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    MyScanOutBean.DataBean dataBean = new MyScanOutBean.DataBean();
                                    dataBean.id = bean.getData().get(i).getId();
                                    dataBean.sendGoodsNum = bean.getData().get(i).getNum();
                                    myScanOutBean.data.add(dataBean);

                                    YunFeiBean1.Data data = new YunFeiBean1.Data();
                                    data.danhao = bean.getData().get(i).getNumber();
                                    data.sendGoodsNum = bean.getData().get(i).getNum();
                                    data.id = bean.getData().get(i).getId();
                                    data.comId = bean.getData().get(i).getComId();
                                    beanList.add(data);
                                }
                                // The total is recomputed from every payload entry, not just the
                                // new ones. For example, quantities "3" and "5" show 8. A quantity
                                // that fails to parse is skipped on its own.
                                int total = 0;
                                for (MyScanOutBean.DataBean dataB : myScanOutBean.data) {
                                    try {
                                        total += Mutils.string2int(dataB.sendGoodsNum);
                                    } catch (Exception e) {
                                    }
                                }
                                mAllNumTv.setText(total + "");
                                myListAdapter.notifyDataSetChanged();
                            } else {
                                //0失败
                                Toast.makeText(context, bean.getMessage() + "", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // A response that cannot be parsed only shows a toast. The
                            // intent-company handling below still runs.
                            Toast.makeText(context, "错误", Toast.LENGTH_SHORT).show();
                        }

                        // The logistics company passed in the intent is applied after the first
                        // order query only. When a company is set, the freight query for all added
                        // orders dismisses the progress dialog; otherwise it is dismissed here.
                        String intent_wlid = getIntent().getStringExtra("wlid");
                        String intent_wlname = getIntent().getStringExtra("wlname");
                        if (!intentWlApplied && !TextUtils.isEmpty(intent_wlid)) {
                            intentWlApplied = true;
                            myScanOutBean.freightComId = intent_wlid;
                            mwlTv.setText(intent_wlname + "");
                        }
                        // The freight query takes over dismissing the dialog, so it closes only
                        // after the freight is known.
                        if (!TextUtils.isEmpty(myScanOutBean.freightComId)) {
                            //调用运费查询
                            queryYunfei(number, myScanOutBean.freightComId, 1);
                        } else {
                            myProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) return;
                        // The dialog is dismissed here because no freight query follows a failed
                        // order lookup.
                        myProgressDialog.dismiss();
                        mScanTv.setEnabled(true);
                        mAddBt.setEnabled(true);
                        mAddBt.setText("查询");
                        Toast.makeText(context, "链接服务器失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner reports result_type 1 for a decoded string and 2 for a failure. Any other
        // value is ignored.
        if (requestCode == 110) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    Toast.makeText(context, "扫描失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    mOrderEt.setText(result + "");
                    // The dialog is shown because queryOrder and its callbacks are what dismiss
                    // it. For a duplicate, that happens immediately.
                    myProgressDialog.show();
                    queryOrder(result);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(context, "扫描失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 1) {
            // resultCode 2 is treated as a picked network. It refreshes the freight for every
            // listed order number and the current company id, which may be empty.
            if (resultCode == 2) {//物流网点
                freightNetworkId = data.getStringExtra("Id");
                mEtfreightNetworkName.setText(data.getStringExtra("Name"));
                myScanOutBean.freightNetworkId = data.getStringExtra("Id");
                queryYunfei(number, myScanOutBean.freightComId, 1);
            }
        } else if (requestCode == 111) {//物流单号扫描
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
        }else if(requestCode == 2 && resultCode == 2) {
            // The returned list replaces the attachments only when it is non-empty. An empty
            // result keeps the previous attachments and count.
            List<ImageBean> list = (List<ImageBean>) data.getSerializableExtra("imgList");
            if(list != null && list.size() > 0) {
                imgList.clear();
                imgList.addAll(list);
                tv_file.setText("附件("+imgList.size()+")");
            }
        }else if(requestCode == 5 && resultCode == 2){
            // The Names are shown in the field and sent back as "names" the next time the picker
            // opens.
            storageManagerIds = data.getStringExtra("Ids");
            tv_storageManagerIds.setText(data.getStringExtra("Names"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addBt:
                if (!TextUtils.isEmpty(mOrderEt.getText().toString())) {
                    // The label stays "正在查询" until the response, the error, or a duplicate reject
                    // sets it back to "查询".
                    mAddBt.setText("正在查询");
                    queryOrder(mOrderEt.getText().toString());
                } else {
                    Toast.makeText(context, "请输入有效的单号或点击下方扫描单号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.driverEt:/*选择驾驶员*/
                // The flag must be set before the picker opens, because driverCall reads it when
                // the choice arrives.
                isOneDriver = true;
                startActivity(new Intent(context, QueryDriverActivity.class).putExtra("title", "选择主驾驶"));
                break;
            case R.id.twodriverEt:/*选择副驾驶*/
                isOneDriver = false;
                startActivity(new Intent(context, QueryDriverActivity.class).putExtra("title", "选择副驾驶"));
                break;
            case R.id.okBt:
                SubmitOrd();
                break;
            case R.id.selectCarLayout:/*选择车辆*/
                // Sends every row's comId joined with a trailing comma. Repeats are kept, so two
                // rows from company 7 give "7,7,".
                StringBuilder buffer = new StringBuilder();

                for (int i = 0; i < beanList.size(); i++) {
                    buffer.append(beanList.get(i).comId + ",");
                }
                startActivity(new Intent(context, QueryCarActivity1.class).putExtra("comid", buffer.toString()));
                break;
            case R.id.selectWlLayout:/*选择物流*/
                // The old company and freight are cleared before picking. The new company arrives
                // through wlNotify, which then recomputes freight.
                mEtYunFei.setText("");
                txt_fahuomoney.setText("");
                myScanOutBean.freightMoney = "";
                myScanOutBean.freightComId = "";
                mwlTv.setText("");

                StringBuilder buffer1 = new StringBuilder();

                for (int i = 0; i < beanList.size(); i++) {
                    buffer1.append(beanList.get(i).comId + ",");
                }

                startActivity(new Intent(context, QueryWLActivity.class).putExtra("comid", buffer1.toString()));
                break;
            case R.id.wdEt:/*选择物流网点*/
                Intent intentW = new Intent(this, ClientInfoQueryActivity.class);
                intentW.putExtra("QUERYTITLE", "物流网点");
                StringBuilder buffer2 = new StringBuilder();
                for (int i = 0; i < beanList.size(); i++) {
                    buffer2.append(beanList.get(i).comId + ",");
                }
                intentW.putExtra("comId", buffer2.toString());
                intentW.putExtra("QUERYACTIVITY", true);
                // Request code 1 is handled in onActivityResult, which stores the network and
                // recomputes freight.
                startActivityForResult(intentW, 1);
                break;
            //选择车辆／物流－
            case R.id.tv_my_car:
                // The two tabs are mutually exclusive. Each one shows its own panel and underline
                // and hides the other's.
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
            case R.id.cleancarTv:/*清除选择的车辆*/
                mCarTv.setText("");//车辆
                myScanOutBean.comCarId = "";//车辆ID
                break;
            case R.id.cleandriverTv://清空主驾驶
                mDriverEt.setText("");
                myScanOutBean.driverName = "";
                myScanOutBean.mainDriverId = "";
                break;

            case R.id.cleanTwodriverTv:/*副驾驶*/
                mTwoDriverEt.setText("");
                myScanOutBean.assistantDriverName = "";
                myScanOutBean.assisDriverId = "";
                break;
            case R.id.cleanwlTv:/*清除选择的物流*/
                // Clears the company along with both freight displays and the payload freight, so
                // no stale amount is submitted.
                mwlTv.setText("");//物流
                mEtYunFei.setText("");//运费
                txt_fahuomoney.setText("");//货总金额
                myScanOutBean.freightComId = "";//物流Id
                myScanOutBean.freightMoney = "";//运费
                break;
            case R.id.cleanwdphTv:/*清除物流网点*/
                // The displayed name, freightNetworkId and myScanOutBean.freightNetworkId are
                // all cleared.
                mEtfreightNetworkName.setText("");
                freightNetworkId = "";
                myScanOutBean.freightNetworkId = "";
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_clear_storageManagerIds:
                // Clears both the ids and the shown names, so the next picker launch starts with
                // no selection.
                storageManagerIds = "";
                tv_storageManagerIds.setText("");
                break;
            case R.id.img_scan:
                startActivityForResult(new Intent(context, CaptureActivity.class), 111);
                break;
            case R.id.tv_confirm_deliver:
                openCream();
                break;
            case R.id.tv_file:
                Intent intent = new Intent(this, OrderFileListActivity.class);
                intent.putExtra("type",1);
                // The current attachments are passed in, and the result comes back under request
                // code 2.
                intent.putExtra("imgList",(Serializable)imgList);
                startActivityForResult(intent,2);
                break;
            case R.id.tv_storageManagerIds:
                Intent intentC = new Intent(this, ConditionSelectionActivity.class);
                intentC.putExtra("title", "仓管");
                // The "id" extra, built from the rows' ids, is added only when orders exist. The
                // current ids and names are always passed.
                if(beanList.size()>0){
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i <beanList.size() ; i++) {
                        sb.append(beanList.get(i).id+",");
                    }
                    intentC.putExtra("id",sb.toString());
                }
                intentC.putExtra("ids",storageManagerIds);
                intentC.putExtra("names",tv_storageManagerIds.getText().toString());
                startActivityForResult(intentC,5);
                break;
        }

    }

    private void SubmitOrd() {
        // Each footer field is copied into the payload, with "" when empty. This happens before
        // the empty-order check, so an early return still leaves these values updated.
        myScanOutBean.driverName = TextUtils.isEmpty(mDriverEt.getText().toString()) ? "" : mDriverEt.getText().toString();//主驾驶姓名
        myScanOutBean.freightComNumber = TextUtils.isEmpty(mWlEt.getText().toString()) ? "" : mWlEt.getText().toString();//物流单号
        myScanOutBean.freightComDestTel = TextUtils.isEmpty(mDaohuoEt.getText().toString()) ? "" : mDaohuoEt.getText().toString();//到货电话
        myScanOutBean.assistantDriverName = TextUtils.isEmpty(mTwoDriverEt.getText().toString()) ? "" : mTwoDriverEt.getText().toString();//副驾驶姓名
        myScanOutBean.freightMoney = TextUtils.isEmpty(mEtYunFei.getText().toString()) ? "" : mEtYunFei.getText().toString();//运费
        myScanOutBean.freightComTel = TextUtils.isEmpty(mEtLogisticsPhone.getText().toString()) ? "" : mEtLogisticsPhone.getText().toString();//物流电话
        myScanOutBean.registrationMark = TextUtils.isEmpty(et_registrationMark.getText().toString()) ? "" : et_registrationMark.getText().toString();//车牌号
        myScanOutBean.tempDriver = TextUtils.isEmpty(et_tempDriver.getText().toString()) ? "" : et_tempDriver.getText().toString();//临派司机
        myScanOutBean.tempDriverPhone = TextUtils.isEmpty(et_tempDriverPhone.getText().toString()) ? "" : et_tempDriverPhone.getText().toString();//临派司机电话
        // storageManagerIds is sent only while its row is visible and a selection exists.
        // Otherwise the payload keeps whatever value it already had.
        if(ll_storageManagerIds.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(storageManagerIds)){
            myScanOutBean.storageManagerIds = storageManagerIds;
        }
        // A submit needs at least one order line. This is checked on the payload list, which is
        // kept index-aligned with the rows.
        if (myScanOutBean.data == null || myScanOutBean.data.size() == 0) {
            ZCUtils.showMsg(this, "请先添加单号信息！");
            return;
        }
        mOkBt.setText("确认中...");
        // The confirm button stays disabled until the server answers, which blocks repeated
        // submits. On error or a rejected state it is re-enabled.
        mOkBt.setEnabled(false);
        if(imgList.size()>0){
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < imgList.size(); i++) {
                sb.append(imgList.get(i).getImgId()+",");
            }
            // Drops the trailing comma, so ids 12 and 34 give "12,34". The list is non-empty here,
            // so the buffer always has a comma to remove.
            myScanOutBean.imgIds = sb.substring(0,sb.length()-1);
        }
        // The token travels in the URL query string, and the whole payload is sent as the JSON
        // body.
        OkHttpUtils.postString()
                .url(Murl.sumitScanOut(context) + "&tokenId=" + tokenId)
                .content(new Gson().toJson(myScanOutBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) return;
                        try {
                            MyBaseBean bean = new Gson().fromJson(response, MyBaseBean.class);
                            // State "1" ends the screen. Any other state shows the server message
                            // and lets the user retry.
                            if ("1".equals(bean.getState())) {
                                Toast.makeText(context, "确认完成", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(context, bean.getMessage() + "", Toast.LENGTH_SHORT).show();
                                mOkBt.setText("确认");
                                mOkBt.setEnabled(true);
                            }
                        } catch (Exception e) {
                            mOkBt.setText("确认");
                            mOkBt.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) return;
                        mOkBt.setText("确认");
                        mOkBt.setEnabled(true);
                        Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * Renders one row per beanList entry: its number, its quantity and a 1-based index. Each row
     * carries a delete action.
     */
    class MyListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (beanList == null) {
                return 0;
            } else {
                return beanList.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ListHolder holder;
            View view;
            // A new row inflates its views and caches them in a ListHolder tag. Recycled rows
            // reuse the cached views.
            if (convertView == null) {
                holder = new ListHolder();
                view = View.inflate(context, R.layout.listitme_scanout, null);
                holder.shopNameTv = (TextView) view.findViewById(R.id.shopNameTv);
                holder.numTv = (TextView) view.findViewById(R.id.numTv);
                holder.sfTv = (TextView) view.findViewById(R.id.sfTv);
                holder.deleteTv = (TextView) view.findViewById(R.id.deleteTv);
                holder.rl_delete = (RelativeLayout) view.findViewById(R.id.rl_delete);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ListHolder) view.getTag();
            }
            YunFeiBean1.Data data = beanList.get(position);
            holder.shopNameTv.setText(data.danhao + "");
            holder.sfTv.setText(data.sendGoodsNum + "");
            holder.numTv.setText("" + (position + 1));

            // A fresh listener is attached on every bind and captures that bind's position. It
            // removes the same index from the payload list and the row list, then recomputes
            // freight with the last company id.
            holder.rl_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        myScanOutBean.data.remove(position);
                        beanList.remove(position);
                        queryYunfei("", wuliuID, 1);
                    } catch (Exception e) {
                    }
                    // The rows and the total are refreshed even if the removal threw. The total is
                    // re-summed from the remaining payload entries, so removing the "5" row from 3
                    // and 5 shows 3.
                    myListAdapter.notifyDataSetChanged();
                    int total = 0;
                    for (MyScanOutBean.DataBean dataB : myScanOutBean.data) {
                        try {
                            total += Mutils.string2int(dataB.sendGoodsNum);
                        } catch (Exception e) {
                        }
                    }
                    mAllNumTv.setText(total + "");
                }

            });
            return view;
        }

    }

    /**
     * Holds one row's views so getView avoids repeated findViewById calls on recycled rows.
     */
    private static class ListHolder {
        TextView shopNameTv;
        TextView numTv;
        TextView sfTv;
        TextView deleteTv;
        RelativeLayout rl_delete;
    }


}
