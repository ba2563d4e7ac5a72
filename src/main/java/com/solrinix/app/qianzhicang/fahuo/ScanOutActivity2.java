/*
 * Builds a scan-out shipment from one or more order numbers, then submits it to the server as one
 * JSON request. Each order comes from the launching intent, the typed field or the camera scanner,
 * and is looked up by queryOrder. A found order is appended at the same index to beanList, which
 * the list shows, and to myScanOutBean.data, which is sent on submit. Vehicle, drivers and
 * logistics company come back from picker screens through the registered callbacks, and the
 * logistics network and attachments come back through onActivityResult. Changing the company, the
 * network or the order list reruns queryYunfei to refresh the freight total.
 */
package com.solrinix.app.qianzhicang.fahuo;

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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.aftersale.QueryCarActivity1;
import com.solrinix.app.aftersale.QueryDriverActivity;
import com.solrinix.app.aftersale.QueryWLActivity;
import com.solrinix.app.aftersale.SelectCallBack;
import com.solrinix.app.aftersale.SelectDirverBack;
import com.solrinix.app.aftersale.WLCallBack;
import com.solrinix.app.bean.PiLiangYnFeiBean;
import com.solrinix.app.bean.YunFeiBean1;
import com.solrinix.app.client.bean.MyBaseBean;
import com.solrinix.app.client.bean.MyScanOutBean;
import com.solrinix.app.client.bean.ScanOutQueryBean;
import com.solrinix.app.client.scan.CaptureActivity;
import com.solrinix.app.motorcade.bean.ImageBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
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
 * Implements three picker callback interfaces; the matching registries hold this activity from
 * onStart to onDestroy, so car, logistics-company and driver choices made on other screens are
 * delivered to the methods below.
 */
public class ScanOutActivity2 extends BaseActivity implements View.OnClickListener, SelectCallBack.SelectNotify, WLCallBack.WlNotify
, SelectDirverBack.SelectDirverNotify {
    Button mAddBt;
    EditText mOrderEt;
    ImageButton ib_baseactivity_back;
    TextView mOkBt;
    ImageView mScanTv;
    private ListView mListView;
    private MyListAdapter myListAdapter;
    /**
     * Request body posted by SubmitOrd; its data list stays index-aligned with beanList because
     * both are appended in the same loop and removed at the same position.
     */
    private MyScanOutBean myScanOutBean;
    private EditText mEtYunFei;
    /**
     * Order number passed in by the launching screen; it is the first order queried in onCreate.
     */
    String number;
    /**
     * Company id last passed to queryYunfei; row deletion reuses it to refresh the freight total.
     */
    String wuliuID;
    TextView mAllNumTv,txt_fahuomoney;
    EditText mWlEt;
    EditText mEtLogisticsPhone;
    EditText mDaohuoEt;
    TextView mDriverEt;
    TextView mEtfreightNetworkName;
    EditText driverphone;
    TextView mTwoDriverEt;
    TextView mCarTv;
    TextView mwlTv;
    LinearLayout ll_my_car,ll_wl_car;
    View view_1,view_2;
    /*运费余额*/
    private List<YunFeiBean1.Data> beanList = new ArrayList<>();
    /**
     * Logistics network picked on the network screen; sent with every fee query and cleared by the
     * cleanwdphTv button.
     */
    private String freightNetworkId = "";
    private String freightComId = "";
    /**
     * Ensures the intent's wlid/wlname are applied once, after the first order response, so a
     * later company choice is not overwritten by the intent.
     */
    private boolean intentWlApplied;
    TextView tv_my_car, tv_wl_car;
    RelativeLayout rl_title;
    TextView tv_title;
    LinearLayout ll_title2;
    TextView mCleanwdphTv;
    LinearLayout mSelectCarLayout;
    LinearLayout mSelectWlLayout;
    private String tokenId;
    private TextView tv_file;
    /**
     * Attachments returned by the file screen; their ids are joined into imgIds on submit.
     */
    private List<ImageBean> imgList = new ArrayList<>();
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanout2);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        context = this;
        initView();
        number = getIntent().getStringExtra("number");
        // Created before the footer watcher is attached, because that watcher writes into it.
        myScanOutBean = new MyScanOutBean();
        tokenId = SpUtils.getInstance(this).getString("token_id", "");
        View footView = getLayoutInflater().inflate(R.layout.listfooter_warehousedeliver, null);
        mEtYunFei = (EditText) footView.findViewById(R.id.et_yunfei);
        driverphone = (EditText) footView.findViewById(R.id.driverphone);
        // Every change to the phone field, including setText calls from the driver and car
        // callbacks, copies the trimmed text into mainDriverPhone, so typed and picked phones end
        // up in the same field.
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
        // The footer holding all shipment fields is added before setAdapter is called, the order
        // older ListView versions require for footers.
        mListView.addFooterView(footView);
        mSelectCarLayout = footView.findViewById(R.id.selectCarLayout);
        mSelectWlLayout = footView.findViewById(R.id.selectWlLayout);
        ll_my_car = footView.findViewById(R.id.ll_my_car);
        ll_wl_car = footView.findViewById(R.id.ll_wl_car);
        tv_my_car =  footView.findViewById(R.id.tv_my_car);
        tv_wl_car =  footView.findViewById(R.id.tv_wl_car);
        view_1 = footView.findViewById(R.id.view_1);
        view_2 = footView.findViewById(R.id.view_2);
        mWlEt = (EditText) footView.findViewById(R.id.wlEt);
        mEtLogisticsPhone = (EditText) footView.findViewById(R.id.logisticsPhone);

        mDaohuoEt = (EditText) footView.findViewById(R.id.daohuoEt);
        mDriverEt = (TextView) footView.findViewById(R.id.driverEt);
        mEtfreightNetworkName = (TextView) footView.findViewById(R.id.wdEt);
        mCleanwdphTv = (TextView) footView.findViewById(R.id.cleanwdphTv);
        mTwoDriverEt = (TextView) footView.findViewById(R.id.twodriverEt);
        mCarTv = (TextView) footView.findViewById(R.id.carTv);
        mwlTv = (TextView) footView.findViewById(R.id.wlTv);

        rl_title = findViewById(R.id.rl_title);
        ib_baseactivity_back = findViewById(R.id.ib_baseactivity_back);
        tv_title = findViewById(R.id.tv_title);
        ll_title2 = findViewById(R.id.ll_title2);

        TextView cleancarTv = (TextView) footView.findViewById(R.id.cleancarTv);
        TextView cleandriverTv = (TextView) footView.findViewById(R.id.cleandriverTv);
        TextView cleanTwodriverTv = (TextView) footView.findViewById(R.id.cleanTwodriverTv);
        TextView cleanwlTv = (TextView) footView.findViewById(R.id.cleanwlTv);
        ImageView img_scan = (ImageView) footView.findViewById(R.id.img_scan);

        tv_file = (TextView)footView.findViewById(R.id.tv_file);
        tv_title.setText("扫描发货");
        // Mall builds get a white title bar and the orange/changeColor accent on buttons and clear
        // links; other builds keep the layout's colours.
        if(isMall()){
            tv_title.setTextColor(getResources().getColor(R.color.black));
            ib_baseactivity_back.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));

            mAddBt.setBackgroundResource(R.drawable.homeorigen_round);
            mOkBt.setBackgroundColor(getResources().getColor(R.color.home_orange));
            mCleanwdphTv.setTextColor(changeColor);
            cleancarTv.setTextColor(changeColor);
            cleandriverTv.setTextColor(changeColor);
            cleanTwodriverTv.setTextColor(changeColor);
            cleanwlTv.setTextColor(changeColor);
            ll_title2.setBackgroundColor(changeColor);
        }
        cleancarTv.setOnClickListener(this);
        img_scan.setOnClickListener(this);
        tv_file.setOnClickListener(this);
        cleandriverTv.setOnClickListener(this);
        cleanTwodriverTv.setOnClickListener(this);
        cleanwlTv.setOnClickListener(this);
        tv_my_car.setOnClickListener(this);
        tv_wl_car.setOnClickListener(this);
        mEtfreightNetworkName.setOnClickListener(this);
        mCleanwdphTv.setOnClickListener(this);
        mSelectCarLayout.setOnClickListener(this);
        mSelectWlLayout.setOnClickListener(this);
        myListAdapter = new MyListAdapter();
        mListView.setAdapter(myListAdapter);
        mDriverEt.setOnClickListener(this);
        mTwoDriverEt.setOnClickListener(this);
        // The dialog shown here is dismissed either by queryOrder's error/duplicate path or, on a
        // response, by queryOrder itself or the fee lookup it chains.
        myProgressDialog.show();
        queryOrder(number);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and removing in onDestroy keeps this activity subscribed while
        // picker screens are on top of it.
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
    /**
     * Set by the main/assistant driver fields just before the driver picker opens, so driverCall
     * knows which slot the returned driver fills.
     */
    boolean isOneDriver = false;
    @Override
    public void carNotify(String carId, String carName) {


    }

    @Override
    public void driverCall(String assisDriverId, String assistantDriverName, String phone) {

        // The main-driver branch also sets the phone field, whose watcher stores the phone; the
        // assistant branch stores only the id and shown name.
        if (isOneDriver) {
            myScanOutBean.mainDriverId = assisDriverId;
            mDriverEt.setText(assistantDriverName);//主驾驶
            driverphone.setText(phone);
        } else {
           myScanOutBean.assisDriverId = assisDriverId;
            mTwoDriverEt.setText(assistantDriverName);//副驾驶

        }
    }

    @Override
    public void carNotify1(String comCarId, String number0, String mainDriverId, String driverName, String mainDriverPhone) {
        myScanOutBean.comCarId = comCarId;
        mCarTv.setText("" + number0);
        if (TextUtils.isEmpty(myScanOutBean.mainDriverId)) {
            myScanOutBean.mainDriverId = mainDriverId;
            mDriverEt.setText(driverName);
            myScanOutBean.driverName = driverName;
            if (TextUtils.isEmpty(myScanOutBean.mainDriverPhone)) {
                driverphone.setText(mainDriverPhone);
                myScanOutBean.mainDriverPhone = mainDriverPhone;
            }
        }


    }

    @Override
    public void wlNotify(String freightComId, String freightComName, String freightComTel) {
        myScanOutBean.freightComId = freightComId;
        mwlTv.setText("" + freightComName);
        mEtLogisticsPhone.setText("" + freightComTel);
        queryYunfei(number, freightComId, 1);
    }

    /*
        初始化布局
     */
    private void initView() {
        // Binds the views outside the list footer; the footer's views are bound in onCreate after
        // inflation.
        mAddBt = (Button) findViewById(R.id.addBt);
        mOrderEt = (EditText) findViewById(R.id.orderEt);
        ImageButton backIb = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        backIb.setOnClickListener(this);
        mAddBt.setOnClickListener(this);
        mOkBt = (TextView) findViewById(R.id.okBt);
        mOkBt.setOnClickListener(this);
        mScanTv = (ImageView) findViewById(R.id.tv_confirm_deliver);
        mOkBt.setOnClickListener(this);
        mScanTv.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.listView);
        mAllNumTv = (TextView) findViewById(R.id.allNumTv);
        txt_fahuomoney = (TextView)findViewById(R.id.txt_fahuomoney);

    }

    /**
     * Request code 110 is handled in onActivityResult, which queries the scanned number.
     */
    private void openCream() {
        Intent openCameraIntent = new Intent(context, CaptureActivity.class);
        startActivityForResult(openCameraIntent, 110);
    }

    /*查询运费余额*/
    private void queryYunfei(String number, String wuliuId, int sign) {
        mScanTv.setEnabled(false);
       mAddBt.setEnabled(false);
        String danhao = "";

        // Joins every listed order number with a trailing comma; for rows "A1" and "B2" the result
        // is "A1,B2,".
        for (int i = 0; i < beanList.size(); i++) {
            danhao = danhao + beanList.get(i).danhao + ",";
        }
        // sign 1: all listed numbers, sign 0: the given number, otherwise none
        if (sign == 1) {
            number = danhao;
        } else if (sign != 0) {
            number = "";
        }
        // Remembered so a later row deletion can reprice with the same company.
        wuliuID = wuliuId;
        myProgressDialog.show();
        OkHttpUtils
                .post()
                .url(Murl.getYunFei(context))
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))//商家id
                .addParams("number",StringUtils.null2Length0(number))
                .addParams("freightComId",StringUtils.null2Length0(wuliuID))
                .addParams("freightNetworkId",StringUtils.null2Length0(freightNetworkId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myProgressDialog.dismiss();
                        ToastUtil.showShortToast("链接网络错误!");
                        mScanTv.setEnabled(true);
                        mAddBt.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                        mAddBt.setEnabled(true);
                        mScanTv.setEnabled(true);
                        try {
                            PiLiangYnFeiBean piLiangYnFeiBean = new Gson().fromJson(response, PiLiangYnFeiBean.class);
                            double freightMoney = 0;
                            // Adds the parsed freight of each returned order; values 12.5 and 7.5
                            // give 20.0.
                            for(int position=0;position<piLiangYnFeiBean.getData().size();position++){
                                PiLiangYnFeiBean.DataBean dataBeant = piLiangYnFeiBean.getData().get(position);
                                double fre = Mutils.string2double(dataBeant.getFreightMoney());
                                freightMoney=freightMoney+fre;


                            }
                            mEtYunFei.setText("");
                            // The "#.00" pattern always shows two decimals but no leading zero, so
                            // 20.0 shows "20.00" while 0.5 shows ".50" and 0 shows ".00".
                            txt_fahuomoney.setText(new DecimalFormat("#.00").format(freightMoney));
                            if (piLiangYnFeiBean.isLoseRule() && ".00".equals(mEtYunFei.getText().toString().trim())) {
                                mEtYunFei.setText("");
                                txt_fahuomoney.setText("0.00");
                            }

                        } catch (Exception E) {
                        }
                    }
                });
    }

    /*
        按单号查询订单信息
     */
    private void queryOrder(final String number) {


        // An order whose number is already listed is rejected before any request, and the dialog
        // and buttons are reset here because no callback will run.
        for (YunFeiBean1.Data data : beanList) {
            if (number.equals(data.danhao)) {
                Toast.makeText(context, "重复添加", Toast.LENGTH_SHORT).show();
                myProgressDialog.dismiss();
                mAddBt.setEnabled(true);
                mScanTv.setEnabled(true);
                mAddBt.setText("查询");
                return;
            }
        }
        // Both entry buttons stay disabled until a callback re-enables them, so no second lookup
        // starts while one is pending.
        mScanTv.setEnabled(false);
        mAddBt.setEnabled(false);
        OkHttpUtils
                .post()
                .url(Murl.queryOrder(context))
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))//商家id
                .addParams("number",number)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        mAddBt.setText("查询");
                        mAddBt.setEnabled(true);
                        mScanTv.setEnabled(true);
                        try {
                            ScanOutQueryBean scanOutQueryBean = new Gson().fromJson(response, ScanOutQueryBean.class);
                            if ("1".equals(scanOutQueryBean.getState())) {
                                // A driver preset on the order replaces the current main driver
                                // only when the server sends a non-empty id.
                                if (!TextUtils.isEmpty(scanOutQueryBean.getMainDriverId())) {
                                    myScanOutBean.mainDriverId = scanOutQueryBean.getMainDriverId();
                                    myScanOutBean.driverName = scanOutQueryBean.getDriverName();
                                    mDriverEt.setText(scanOutQueryBean.getDriverName());
                                }
                                if (scanOutQueryBean.getData().size() <= 0) {
                                    Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
                                }
                                // Each returned line is written to both lists in one pass, which
                                // keeps their indexes aligned for row deletion.
                                for (int x = 0; x < scanOutQueryBean.getData().size(); x++) {
                                    MyScanOutBean.DataBean dataBean = new MyScanOutBean.DataBean();
                                    dataBean.id = scanOutQueryBean.getData().get(x).getId();
                                    dataBean.sendGoodsNum = scanOutQueryBean.getData().get(x).getNum();
                                    myScanOutBean.data.add(dataBean);

                                    YunFeiBean1.Data data = new YunFeiBean1.Data();
                                    data.danhao = scanOutQueryBean.getData().get(x).getNumber();
                                    data.sendGoodsNum = scanOutQueryBean.getData().get(x).getNum();
                                    data.id = scanOutQueryBean.getData().get(x).getId();
                                    data.comId = scanOutQueryBean.getData().get(x).getComId();
                                    beanList.add(data);
                                }
                                // Sums quantities over every listed order, not just this response;
                                // "3", "5" and an unparseable "x" give 8, since a failed parse is
                                // skipped.
                                int allnum = 0;
                                for (MyScanOutBean.DataBean dataBean : myScanOutBean.data) {
                                    try {
                                        allnum += Integer.parseInt(dataBean.sendGoodsNum);
                                    } catch (Exception e) {
                                    }
                                }
                                mAllNumTv.setText("" + allnum);
                                myListAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(context, "" + scanOutQueryBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, "错误", Toast.LENGTH_SHORT).show();
                        }
                        // Runs after both success and failure. The company the caller passed is
                        // applied after the first order query only. When a company is set, the fee
                        // lookup for all added orders takes over and dismisses the dialog.
                        // Otherwise the dialog is dismissed here.
                        String wlid = getIntent().getStringExtra("wlid");
                        String wlname = getIntent().getStringExtra("wlname");
                        if (!intentWlApplied && !TextUtils.isEmpty(wlid)) {
                            intentWlApplied = true;
                            myScanOutBean.freightComId = wlid;
                            mwlTv.setText("" + wlname);
                        }
                        if (!TextUtils.isEmpty(myScanOutBean.freightComId)) {
                            queryYunfei(ScanOutActivity2.this.number,myScanOutBean.freightComId,1);
                        } else {

                            myProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                        mScanTv.setEnabled(true);
                        mAddBt.setEnabled(true);
                        mAddBt.setText("查询");
                        Toast.makeText(context, "链接服务器失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Caches one row's views in the row's tag, so recycled rows skip findViewById.
     */
    private static class ListHolder {
        TextView shopNameTv;
        TextView numTv;
        TextView sfTv;
        TextView deleteTv;
        RelativeLayout rl_delete;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                Toast.makeText(context, "扫描失败，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            // A result_type of 1 carries the decoded text and queries it as an order number; 2
            // means the scan failed.
            if (bundle.getInt("result_type") == 1) {
                String number = bundle.getString("result_string");
                myProgressDialog.show();
                mOrderEt.setText("" + number);
                queryOrder(number);
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(context, "扫描失败，请重试", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1 && resultCode == 2) {
            // The network id is kept both in the field sent with fee queries and in the submitted
            // bean, and the freight total is then refreshed for all listed orders.
            freightNetworkId = data.getStringExtra("Id");
            mEtfreightNetworkName.setText(data.getStringExtra("Name"));
            myScanOutBean.freightNetworkId = data.getStringExtra("Id");//物流网点Id

            queryYunfei( number,myScanOutBean.freightComId,1);

        }else if (requestCode == 2 && resultCode == 2) {//上传图片的回传

            // An empty or missing list leaves the earlier attachments unchanged; otherwise it
            // replaces them and the link shows the count.
            List<ImageBean> imgList = (ArrayList<ImageBean>) data.getSerializableExtra("imgList");
            if(imgList==null || imgList.size()<=0)
                return;
            this.imgList.clear();
            this.imgList.addAll(imgList);
            tv_file.setText("附件(" + this.imgList.size() +")");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addBt:

                // An empty field shows a hint instead of querying; the button reads "正在查询" until
                // queryOrder resets it.
                if (!TextUtils.isEmpty(mOrderEt.getText().toString())) {
                    mAddBt.setText("正在查询");
                    queryOrder(mOrderEt.getText().toString());
                } else {
                    Toast.makeText(context, "请输入有效的单号或点击下方扫描单号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.okBt:
                SubmitOrd();
                break;
            case R.id.wdEt://物流网点
            {

                // Passes the listed orders' company ids as a comma-joined string, trailing comma
                // included, to filter the network list; the choice returns under request code 1.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < beanList.size(); i++) {
                    sb.append(beanList.get(i).comId + ",");
                }
                Intent intent = new Intent(ScanOutActivity2.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "物流网点");
                intent.putExtra("comId", sb.toString());
                intent.putExtra("QUERYACTIVITY", true);

                startActivityForResult(intent, 1);
            }
            break;
            case R.id.driverEt://主驾驶
                // Marks the main-driver slot; the picker replies through driverCall.
                isOneDriver = true;
                startActivity(new Intent(context, QueryDriverActivity.class).putExtra("title", "选择主驾驶"));
                break;
            case R.id.twodriverEt://副驾驶
                // Marks the assistant-driver slot for driverCall.
                isOneDriver = false;
                startActivity(new Intent(context, QueryDriverActivity.class).putExtra("title", "选择副驾驶"));
                break;
            case R.id.cleancarTv://清空车辆简称
                mCarTv.setText("");
                myScanOutBean.comCarId = "";
                break;
            case R.id.cleanTwodriverTv://清空副驾驶
                mTwoDriverEt.setText("");
                myScanOutBean.assistantDriverName = "";//副驾驶
                myScanOutBean.assisDriverId = "";

                break;
            case R.id.cleandriverTv://清空主驾驶
                mDriverEt.setText("");
                myScanOutBean.driverName ="";//主驾驶
                myScanOutBean.mainDriverId ="";

                break;
            case R.id.cleanwlTv://清空物流
                mwlTv.setText("");
                mEtYunFei.setText("");
                txt_fahuomoney.setText("");
                // Clearing the company also clears the fee fields, since the freight depends on
                // the company.
                myScanOutBean.freightComId = "";//物流编号
                myScanOutBean.freightMoney = "";//运费
                break;
            case R.id.img_scan:
                startActivityForResult(new Intent(context, CaptureActivity.class), 110);
                break;
            case R.id.tv_confirm_deliver:
                openCream();
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            // The shown name, freightNetworkId and the bean's network id are all cleared.
            case R.id.cleanwdphTv:
                mEtfreightNetworkName.setText("");
                freightNetworkId = "";
                myScanOutBean.freightNetworkId = "";
                break;
            case R.id.selectCarLayout:
                // The company ids of the listed orders filter the car picker; its choice arrives
                // through carNotify1.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < beanList.size(); i++) {
                    sb.append(beanList.get(i).comId + ",");
                }
                startActivity(new Intent(context, QueryCarActivity1.class).putExtra("frontComWarehouseSign", "1").putExtra("comid", sb.toString()));
                break;
            case R.id.selectWlLayout:
                // The old company and fee are cleared before the picker opens, so backing out of
                // it leaves no company; a new choice arrives through wlNotify.
                mEtYunFei.setText("");
                txt_fahuomoney.setText("");
                myScanOutBean.freightMoney = "";//运费
                myScanOutBean.freightComId = "";//物流编号
                mwlTv.setText("");
                StringBuilder sb1 = new StringBuilder();
                for (int i = 0; i < beanList.size(); i++) {
                    sb1.append(beanList.get(i).comId + ",");
                }
                startActivity(new Intent(context, QueryWLActivity.class).putExtra("frontComWarehouseSign", "1").putExtra("comid", sb1.toString()));
                break;
            case R.id.tv_file://增加图片
                // Sends the current attachments to the file screen; its edited list returns under
                // request code 2.
                Intent intent = new Intent(this, OrderFileListActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("imgList", (Serializable) imgList);
                startActivityForResult(intent, 2);
                break;

            // The two tabs are exclusive: the selected tab gets the pink text and underline, and
            // the other tab and its section are hidden.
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
        }
    }

    /**
     * 提交订单发货
     */
    private void SubmitOrd() {

        myScanOutBean.driverName = TextUtils.isEmpty(mDriverEt.getText().toString()) ? "" : mDriverEt.getText().toString();//主驾驶
        myScanOutBean.freightComNumber = TextUtils.isEmpty(mWlEt.getText().toString()) ? "" : mWlEt.getText().toString();//物流单号
        myScanOutBean.freightComDestTel = TextUtils.isEmpty(mDaohuoEt.getText().toString()) ? "" : mDaohuoEt.getText().toString();//物流内部联系电话
        myScanOutBean.assistantDriverName = TextUtils.isEmpty(mTwoDriverEt.getText().toString()) ? "" : mTwoDriverEt.getText().toString();//副驾驶
        myScanOutBean.freightMoney = TextUtils.isEmpty(mEtYunFei.getText().toString()) ? "" : mEtYunFei.getText().toString();//运费
        myScanOutBean.freightComTel = TextUtils.isEmpty(mEtLogisticsPhone.getText().toString()) ? "" : mEtLogisticsPhone.getText().toString();//物流联系电话
        SpUtils.getInstance(this).getString("driverSign", "");
        // At least one order must be listed before anything is sent.
        if (myScanOutBean.data == null || myScanOutBean.data.size() == 0) {
            ZCUtils.showMsg(this, "请先添加单号信息！");
            return;
        }
        // The confirm button stays disabled until a callback re-enables it or the activity
        // finishes, so each tap sends at most one request.
        mOkBt.setText("确认中...");
        mOkBt.setEnabled(false);

        if(imgList.size()>0){
            StringBuilder sb = new StringBuilder();
            for(int i=0;i<imgList.size();i++){
                sb.append(imgList.get(i).getImgId()+",");
            }
            // Attachment ids are comma-joined and the trailing comma is cut; ids 11 and 12 give
            // "11,12".
            myScanOutBean.imgIds = sb.substring(0,sb.length()-1);
        }
        OkHttpUtils
                .postString()
                .url(Murl.sumitScanOut(context) + "&tokenId=" + tokenId)
                .content(new Gson().toJson(myScanOutBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            MyBaseBean myBaseBean = new Gson().fromJson(response, MyBaseBean.class);
                            if ("1".equals(myBaseBean.getState())) {
                                Toast.makeText(context, "确认完成", Toast.LENGTH_SHORT).show();
                                // Result code 2 tells the launching screen the shipment was
                                // confirmed.
                                setResult(2);
                                finish();
                            } else {
                                Toast.makeText(context, "" + myBaseBean.getMessage(), Toast.LENGTH_SHORT).show();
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
                        if (isFinishing()) {
                            return;
                        }
                        mOkBt.setText("确认");
                        mOkBt.setEnabled(true);
                        Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Reads rows from beanList by position; getItem and getItemId are not used for lookup.
     */
    class MyListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return beanList == null ? 0 : beanList.size();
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
            View view;
            ListHolder holder;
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
            // Each row shows the order number, quantity and a 1-based sequence number.
            YunFeiBean1.Data bean = beanList.get(position);

            holder.shopNameTv.setText("" + bean.danhao);

            holder.sfTv.setText("" + bean.sendGoodsNum);
            holder.numTv.setText("" + (position + 1));

            // The listener captures the row's position at bind time; notifyDataSetChanged rebinds
            // every visible row, so positions stay current after a removal.
            holder.rl_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Removing the same index from both lists keeps them aligned, as they were
                        // appended together.
                        myScanOutBean.data.remove(position);
                        beanList.remove(position);
                        // The empty number has no effect, because sign 1 rebuilds it from the
                        // remaining rows, and the fee is recomputed with the last company.
                        queryYunfei("",wuliuID,1);
                    } catch (Exception e) {

                    }
                    myListAdapter.notifyDataSetChanged();
                    // The total quantity is recounted from the remaining orders; an unparseable
                    // quantity adds nothing because its exception is caught.
                    int allnum = 0;
                    for (MyScanOutBean.DataBean b : myScanOutBean.data) {
                        try {
                            allnum += Mutils.string2int(b.sendGoodsNum);

                        } catch (Exception e) {

                        }
                    }
                    mAllNumTv.setText("" + allnum);


                }
            });
            return view;
        }
    }
}
