/*
 * Shows one stock-transfer outbound order and lets the user set the dispatch quantity, batch and
 * storage spot for each line, plus carrier, car and driver details, before posting the dispatch.
 * onCreate first shows the order header passed in the intent and builds the list with a footer of
 * logistics inputs. It then calls getDataList, whose response listener turns each returned line
 * into a header row followed by an editable detail row in retailStoreList. Batch, storage-spot and
 * network pickers return through onActivityResult and use currentPosition to find their row. Car,
 * carrier and driver pickers report back through the three callback interfaces registered in
 * onStart. confirm packs every row with a positive count into one string and posts it together
 * with the footer fields.
 */
package com.solrinix.app.qianzhicang.allocationoutstore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.aftersale.QueryCarActivity1;
import com.solrinix.app.aftersale.QueryDriverActivity;
import com.solrinix.app.aftersale.QueryWLActivity;
import com.solrinix.app.aftersale.SelectCallBack;
import com.solrinix.app.aftersale.SelectDirverBack;
import com.solrinix.app.aftersale.WLCallBack;
import com.solrinix.app.bean.YunFeiBean;
import com.solrinix.app.bean.findFreightMoneyBean;
import com.solrinix.app.client.scan.CaptureActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 调拨出库详情
 */
public class AllcationOutstoreDetailActivity extends BaseActivity implements SelectCallBack.SelectNotify, WLCallBack.WlNotify, SelectDirverBack.SelectDirverNotify {

    /**
     * getDataList stores this in the inherited condition field so the shared response listener
     * knows which request finished; the listener handles only this value.
     */
    private static final int GET_DATA = 1;
    /**
     * This is the request code for the batch picker. onActivityResult matches it as the literal 2.
     */
    private static final int CONFIRM = 2;

    //传过来的id
    private String id;
    /**
     * This is sent with both the detail and the dispatch request and is passed to the adapter. The
     * batch picker opens only when it is "0".
     */
    private String type;
    private String comName;
    private String date;
    private String number;
    private String houseName;
    private String remainNum;

    /**
     * The carrier callback sets this, and both the carrier clear button and opening the carrier
     * picker reset it. The dispatch request sends an empty string when it is null.
     */
    private String freightComId;

    //数据
    private List<MulAllotoutstoreItemBean> retailStoreList = new ArrayList<>();
    /**
     * The adapter is built over retailStoreList; the add and delete handlers change that list
     * directly and then notify the adapter.
     */
    private MultipleAllotoutstoreAdapter listAdapter;

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_com_name)
    TextView tv_com_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_num_total)
    TextView tv_num_total;
    @BindView(R.id.tv_num_this_total)
    TextView tv_num_this_total;
    @BindView(R.id.tv_house)
    TextView tv_house;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_operate)
    TextView tv_operate;

    /**
     * Holds the index of the row behind the most recent child click. onActivityResult writes the
     * picked batch or storage spot into this row, so it has to stay the same between opening a
     * picker and getting its result.
     */
    private int currentPosition;


    //物流相关

    EditText driverphone;
    LinearLayout ll_wl_car;
    LinearLayout ll_my_car;
    LinearLayout mSelectCarLayout;
    LinearLayout mSelectWlLayout;
    EditText mDaohuoEt;
    TextView mDriverEt;
    TextView mTwoDriverEt;
    TextView mEtfreightNetworkName;
    EditText mEtLogisticsPhone;
    TextView mCleanwdphTv;
    EditText mWlEt;
    TextView mCarTv;
    TextView mwlTv;
    TextView tv_my_car;
    TextView tv_wl_car;
    View view_1;
    View view_2;

    /**
     * Only carNotify1 sets this, and it is cleared together with the car text; the dispatch
     * request sends an empty string when it is null.
     */
    private String comCarId;
    private String mainDriverId;
    private String comWarehouseId;
    /**
     * Set just before the driver picker opens. driverCall uses it to decide whether the pick fills
     * the main driver (name, id and phone) or the assistant (name only).
     */
    private boolean isOneDriver = false;
    /**
     * This is set from the network picker's result and cleared by its clear button.
     */
    private String freightNetworkId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allcation_outstore_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Binding must come before initData, because initData writes straight into the bound
        // views.
        ButterKnife.bind(this);

        initData();

        // This runs after initData, because initData registers the listener that handles this
        // request's response.
        getDataList();
    }


    @Override
    protected void onStart() {
        // Registers this activity with the three shared callback lists. The car, carrier and
        // driver pickers are opened with startActivity and deliver their choice only through these
        // lists.
        super.onStart();
        SelectCallBack.get().add(this);
        WLCallBack.get().add(this);
        SelectDirverBack.get().add(this);
    }

    /**
     * Intent extras are shown as they arrive; a missing extra leaves its view blank and its field
     * null.
     */
    private void initData() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        comName = getIntent().getStringExtra("comName");
        date = getIntent().getStringExtra("date");
        number = getIntent().getStringExtra("number");
        houseName = getIntent().getStringExtra("houseName");
        remainNum = getIntent().getStringExtra("remainNum");

        tv_com_name.setText(comName);
        tv_date.setText(date);
        tv_number.setText(number);
        tv_house.setText(houseName);
        tv_num_total.setText(remainNum);
        listAdapter = new MultipleAllotoutstoreAdapter(retailStoreList, tv_num_this_total);
        listAdapter.setType(type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The footer holding every logistics input is inflated without a parent and added to the
        // list as a footer, so all of its views are looked up through footView rather than the
        // activity layout.
        View footView = getLayoutInflater().inflate(R.layout.listfooter_warehousedeliver2,null);

        mEtfreightNetworkName = (TextView) footView.findViewById(R.id.wdEt);
        mCleanwdphTv = (TextView) footView.findViewById(R.id.cleanwdphTv);
        mSelectCarLayout = (LinearLayout) footView.findViewById(R.id.selectCarLayout);
        mSelectWlLayout =(LinearLayout) footView.findViewById(R.id.selectWlLayout);
        ll_my_car=(LinearLayout)footView.findViewById(R.id.ll_my_car);
        ll_wl_car=(LinearLayout)footView.findViewById(R.id.ll_wl_car);
        tv_my_car=(TextView) footView.findViewById(R.id.tv_my_car);
        tv_wl_car=(TextView) footView.findViewById(R.id.tv_wl_car);
        view_1 = footView.findViewById(R.id.view_1);
        view_2 = footView.findViewById(R.id.view_2);

        mWlEt = (EditText) footView.findViewById(R.id.wlEt);

        mDriverEt = (TextView) footView.findViewById(R.id.driverEt);
        driverphone = (EditText) footView.findViewById(R.id.driverphone);

        mTwoDriverEt = (TextView) footView.findViewById(R.id.twodriverEt);
        mCarTv = (TextView) footView.findViewById(R.id.carTv);
        mDaohuoEt = (EditText) footView.findViewById(R.id.daohuoEt);

        mwlTv = (TextView) footView.findViewById(R.id.wlTv);
        mEtLogisticsPhone = (EditText) footView.findViewById(R.id.logisticsPhone);
        TextView mCleanwlTv = (TextView) footView.findViewById(R.id.cleanwlTv);
        TextView mCleandriverTv = (TextView) footView.findViewById(R.id.cleandriverTv);
        TextView mCleanTwoDriverTv = (TextView) footView.findViewById(R.id.cleanTwodriverTv);
        TextView mCleanwlphTv = (TextView) footView.findViewById(R.id.cleanwlphTv);
        ImageView mImgScan = (ImageView) footView.findViewById(R.id.img_scan);
        TextView mCleanPhoneTv = (TextView) footView.findViewById(R.id.cleanphoneTv);
        TextView mCleancarTv = (TextView) footView.findViewById(R.id.cleancarTv);

        // In mall mode the title bar and clear buttons are only recoloured; behaviour stays the
        // same.
        if (isMall()) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            tv_operate.setBackgroundResource(R.drawable.homeorigen_round);

            mCleancarTv.setTextColor(getResources().getColor(R.color.home_orange));
            mCleandriverTv.setTextColor(getResources().getColor(R.color.home_orange));
            mCleanTwoDriverTv.setTextColor(getResources().getColor(R.color.home_orange));
            mCleanwlTv.setTextColor(getResources().getColor(R.color.home_orange));
            mCleanwlphTv.setTextColor(getResources().getColor(R.color.home_orange));
            mCleanPhoneTv.setTextColor(getResources().getColor(R.color.home_orange));
            mCleanwdphTv.setTextColor(getResources().getColor(R.color.home_orange));
        }

        // Every one of these clicks goes to this activity's onClick, which chooses what to do by
        // view id.
        ibBack.setOnClickListener(this);
        mCleanwlTv.setOnClickListener(this);
        mCleanwlphTv.setOnClickListener(this);
        mImgScan.setOnClickListener(this);
        mEtfreightNetworkName.setOnClickListener(this);
        mCleanwdphTv.setOnClickListener(this);
        mCleandriverTv.setOnClickListener(this);
        mCleanTwoDriverTv.setOnClickListener(this);
        mCleanPhoneTv.setOnClickListener(this);
        tv_operate.setOnClickListener(this);
        mCleancarTv.setOnClickListener(this);
        mSelectCarLayout.setOnClickListener(this);
        tv_my_car.setOnClickListener(this);
        tv_wl_car.setOnClickListener(this);
        mSelectWlLayout.setOnClickListener(this);
        mDriverEt.setOnClickListener(this);
        mTwoDriverEt.setOnClickListener(this);
        listAdapter.addFooterView(footView);
        mRecyclerView.setAdapter(listAdapter);

        // The listener has to be registered before getDataList sends its request, or the order
        // lines would never be handled.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This is stored on every child click, deletes and adds included, so it always
                // names the row the latest picker was opened for.
                currentPosition = position;

                if (view.getId() == R.id.ll_add) {//添加细单
                    int sameSum = 0;
                    int sameCount = 0;
                    int headerPosition = 0;//表头行的位置

                    // Scans the whole list for rows that share the clicked row's detailId. It
                    // keeps the index of the header row, counts every match including the header,
                    // and sums their dispatch counts, with an empty count read as 0.
                    for (int i = 0; i < retailStoreList.size(); i++) {
                        if (retailStoreList.get(position).getDetailId().equals(retailStoreList.get(i).getDetailId())) {
                            if (retailStoreList.get(i).getItemType() == MulAllotoutstoreItemBean.CONTENT1) {
                                headerPosition = i;
                            }
                            sameCount++;
                            sameSum += string2int(retailStoreList.get(i).getSendingNum());
                        }
                    }

                    MulAllotoutstoreItemBean detailBean = new MulAllotoutstoreItemBean(MulAllotoutstoreItemBean.CONTENT2, 1);
                    // Example: a header at index 4 and one detail row at 5, the clicked row's num
                    // is "10" and the detail's sendingNum is "6". That gives sameCount 2, sameSum
                    // 6 and headerPosition 4, so the new row gets num "4" and sending "0", copies
                    // its ids from index 5 and is inserted at index 6.
                    detailBean.setNum((string2int(retailStoreList.get(position).getNum()) - sameSum) + "");
                    detailBean.setSendingNum("0");
                    // Index headerPosition + sameCount - 1 is the group's last row only because a
                    // group's rows sit together right after its header, as the load builds them.
                    detailBean.setDetailId(retailStoreList.get(headerPosition + sameCount - 1).getDetailId());
                    detailBean.setGoodsId(retailStoreList.get(headerPosition + sameCount - 1).getGoodsId());
                    detailBean.setGoodsName(retailStoreList.get(headerPosition + sameCount - 1).getGoodsName());
                    detailBean.setGoodsBatchId(retailStoreList.get(headerPosition + sameCount - 1).getGoodsBatchId());
                    detailBean.setGoodsBatchName(retailStoreList.get(headerPosition + sameCount - 1).getGoodsBatchName());
                    detailBean.setMoveOutComwarehouseId(retailStoreList.get(headerPosition + sameCount - 1).getMoveOutComwarehouseId());
                    // Only rows added here can be deleted; detail rows that come from the server
                    // are marked false.
                    detailBean.setCanDelete(true);
                    retailStoreList.add(headerPosition + sameCount, detailBean);

                    listAdapter.notifyItemInserted(headerPosition + sameCount);
                } else if (view.getId() == R.id.tv_goodsBatchName) {//批次
                    // For any other type a tap on the batch name does nothing.
                    if (!TextUtils.isEmpty(type) && type.equals("0")) {
                        Intent intent = new Intent(AllcationOutstoreDetailActivity.this, ClientInfoQueryActivity.class);
                        intent.putExtra("QUERYACTIVITY", true);
                        intent.putExtra("QUERYTITLE", "批次(3)");
                        intent.putExtra("comWarehouseId", retailStoreList.get(position).getMoveOutComwarehouseId());
                        intent.putExtra("comStorageId", retailStoreList.get(position).getComStorageId());
                        intent.putExtra("goodsId", retailStoreList.get(position).getGoodsId());
                        startActivityForResult(intent, CONFIRM);
                    }
                } else if (view.getId() == R.id.tv_comStorageName) {//货位
                    Intent intent = new Intent(AllcationOutstoreDetailActivity.this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYACTIVITY", true);
                    intent.putExtra("QUERYTITLE", "货位(4)");
                    intent.putExtra("comWarehouseId", retailStoreList.get(position).getMoveOutComwarehouseId());
                    intent.putExtra("goodsBatchId", retailStoreList.get(position).getGoodsBatchId());
                    intent.putExtra("goodsId", retailStoreList.get(position).getGoodsId());
                    // onActivityResult treats request code 3 with result code 2 as the
                    // storage-spot pick.
                    startActivityForResult(intent, 3);
                } else if (view.getId() == R.id.iv_delete) {
                    // Removes the row by adapter position and then redraws the whole list.
                    retailStoreList.remove(position);
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * 获取列表
     */
    public void getDataList() {
        // The progress dialog shown here is dismissed in the listener, on both success and
        // failure.
        myProgressDialog.show();
        condition = GET_DATA;

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        params.addBodyParameter("type", type);

        String url = base_url + "/PhoneMoveAction.do?method=getMoveOrderDetail";
        netUtil.getNetGetRequest(url, params);

    }

    //请求网络返回的结果
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, final String requestTag) {
            // A response that arrives while the screen is closing is dropped, without touching any
            // views.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            // Any exception while parsing or handling the reply, a missing state included, ends in
            // the catch below, which shows the login-timeout dialog.
            try {
                if (condition == GET_DATA) {
                    AllocationOutstoreDetailBean outstoreDetailBean = ParseUtils.parseJson(result, AllocationOutstoreDetailBean.class);
                    if (outstoreDetailBean.getState().equals("1")) {
                        tv_remark.setText(outstoreDetailBean.getRemark());

                        // Sums every line's quantity, so the this-time total starts at the full
                        // ordered amount. For example, lines "3" and "1,200" give 1203.
                        int shijishu = 0;
                        List<AllocationOutstoreDetailBean.ArrBean> listdata = outstoreDetailBean.getArr();
                        for (int i = 0; i < listdata.size(); i++) {
                            shijishu += string2int(listdata.get(i).getNum());

                            MulAllotoutstoreItemBean headBean = new MulAllotoutstoreItemBean(MulAllotoutstoreItemBean.CONTENT1, 1);
                            headBean.setDetailId(listdata.get(i).getDetailId());
                            headBean.setNum(listdata.get(i).getNum());
                            headBean.setGoodsId(listdata.get(i).getGoodsId());
                            headBean.setGoodsName(listdata.get(i).getGoodsName());
                            // Each server line adds a header row and then one detail row, so the
                            // list reads [H1, D1, H2, D2, …]. The rows are added after whatever
                            // the list already holds.
                            retailStoreList.add(headBean);

                            MulAllotoutstoreItemBean detailBean = new MulAllotoutstoreItemBean(MulAllotoutstoreItemBean.CONTENT2, 1);
                            detailBean.setNum(listdata.get(i).getNum());
                            // The detail row starts with its dispatch count equal to the ordered
                            // quantity, so confirming right away ships every line in full.
                            detailBean.setSendingNum(listdata.get(i).getNum());
                            detailBean.setDetailId(listdata.get(i).getDetailId());
                            detailBean.setGoodsId(listdata.get(i).getGoodsId());
                            detailBean.setGoodsName(listdata.get(i).getGoodsName());
                            detailBean.setGoodsBatchId(listdata.get(i).getGoodsBatchId());
                            detailBean.setGoodsBatchName(listdata.get(i).getGoodsBatchName());
                            detailBean.setComStorageId(listdata.get(i).getComStorageId());
                            detailBean.setComStorageName(listdata.get(i).getComStorageName());
                            detailBean.setMoveOutComwarehouseId(listdata.get(i).getMoveOutComwarehouseId());
                            detailBean.setCanDelete(false);
                            retailStoreList.add(detailBean);
                        }
                        tv_num_this_total.setText(shijishu + "");

                        // An empty reply still sets the total to 0 and refreshes the list before
                        // the toast.
                        if (listdata.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                        }
                        listAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(AllcationOutstoreDetailActivity.this, outstoreDetailBean.getMessage());
                    }
                }
            } catch (Exception e) {
                // The dialog is built only once. Its OK button closes every activity through the
                // activity manager, and its cancel button is hidden.
                if (alertDialog == null) {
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
        public void onResponseFailure(String msg, String requestTag) {
            if (isFinishing()) return;
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // The failure is classified by substring. Anything that is neither a timeout nor a
            // refused connection is shown as the raw message.
            if (msg.contains("timed out") || msg.contains("TimeoutException")) {
                ZCUtils.showMsg(AllcationOutstoreDetailActivity.this, "连接超时，请稍候重试！");
            } else if (msg.contains("refused")) {
                ZCUtils.showMsg(AllcationOutstoreDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AllcationOutstoreDetailActivity.this, msg);
            }
        }
    };


    //发货
    public void confirm() {
        StringBuilder details = new StringBuilder();
        for (int i = 0; i < retailStoreList.size(); i++) {
            // Rows whose count parses to zero or less are skipped. A positive row with no storage
            // spot stops the whole dispatch and shows a toast naming the goods.
            if (string2int(retailStoreList.get(i).getSendingNum()) > 0) {
                if (TextUtils.isEmpty(retailStoreList.get(i).getComStorageId())) {
                    ToastUtils.showLong(retailStoreList.get(i).getGoodsName() + "货位不能为空");
                    return;
                }

                // Each entry is detailId_storageId_batchId_count followed by a comma. For example,
                // detail D1, spot S2, batch B3 and count 5 give "D1_S2_B3_5,", and an empty batch
                // id gives "D1_S2__5,".
                details.append(retailStoreList.get(i).getDetailId() + "_" + retailStoreList.get(i).getComStorageId() + "_"
                        + retailStoreList.get(i).getGoodsBatchId() + "_" + retailStoreList.get(i).getSendingNum() + ",");
            }
        }

        // With no positive row the builder stays empty, so nothing is sent.
        if (TextUtils.isEmpty(details.toString())) {
            ToastUtil.showShortToast("请输入本次发货数");
            return;
        }

        myProgressDialog.show();
        // Car, driver and carrier fields are taken from both footer panels, whichever panel is
        // showing. Ids that are null are sent as empty strings.
        OkHttpUtils.post()
                .url(base_url + "/PhoneMoveAction.do?method=saveMove")
                .addParams("tokenId", "" + tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("type", type)
                .addParams("id", id)
                .addParams("details", details.toString())
                .addParams("freightComId", StringUtils.null2Length0(freightComId))
                .addParams("freightComTel",mEtLogisticsPhone.getText().toString())
                .addParams("freightComNumber",mWlEt.getText().toString())
                .addParams("freightComAddress",mEtfreightNetworkName.getText().toString())
                .addParams("freightComDestTel",mDaohuoEt.getText().toString())
                .addParams("comCarId", StringUtils.null2Length0(comCarId))
                .addParams("driverName",mDriverEt.getText().toString())
                .addParams("mainDriverId",StringUtils.null2Length0(mainDriverId))
                .addParams("assistantDriverName",mTwoDriverEt.getText().toString())
                .addParams("driverPhone",driverphone.getText().toString())
                .addParams("assisDriverPhone","")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // As with the list request, a reply that arrives after the screen starts
                        // closing is ignored.
                        if (isFinishing()) return;
                        if (myProgressDialog != null) {
                            myProgressDialog.dismiss();
                        }
                        try {
                            JSONObject job = new JSONObject(response);
                            String state = job.getString("state");
                            String message = "";
                            if (job.has("message")) {
                                message = job.getString("message");
                            }

                            // Result code 2 is set before the state check, so the caller gets it
                            // after either outcome; only success finishes the screen.
                            setResult(2);
                            if (state.equals("1")) {

                                ToastUtil.showShortToast(TextUtils.isEmpty(message) ? "操作成功" : message);

                                finish();
                            } else {
                                ToastUtil.showShortToast(TextUtils.isEmpty(message) ? "发货失败，请重试" : message);
                            }
                        } catch (Exception e) {
                            // A reply that is not JSON or has no state field shows the
                            // login-timeout text.
                            if (alertDialog == null) {
                                showAlertDialog();
                            }
                            mTextViewMsg.setText("登录超时请重新登录");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) return;
                        if (myProgressDialog != null) {
                            myProgressDialog.dismiss();
                        }
                        // An error that carries no message only dismisses the dialog and shows
                        // nothing.
                        if (e != null && e.getMessage() != null) {
                            if (e.getMessage().contains("timed out") || e.getMessage().contains("TimeoutException")) {
                                ZCUtils.showMsg(AllcationOutstoreDetailActivity.this, "连接超时，请稍候重试！");
                            } else if (e.getMessage().contains("refused")) {
                                ZCUtils.showMsg(AllcationOutstoreDetailActivity.this, "检查服务器是否开启");
                            } else {
                                ZCUtils.showMsg(AllcationOutstoreDetailActivity.this, e.getMessage());
                            }
                        }
                    }
                });
    }


    /**
     * Removes thousands separators before parsing, so "1,200" gives 1200, and null or empty gives
     * 0. Any other text that is not a number makes Integer.valueOf throw a NumberFormatException.
     */
    public int string2int(String string) {
        if (!TextUtils.isEmpty(string)) {
            return Integer.valueOf(string.replaceAll(",", ""));
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // The clear buttons reset both the shown text and, where one exists, the matching id, so
        // confirm does not send an id for a choice the user has removed.
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.cleanphoneTv:
                mDaohuoEt.setText("");
                break;
            case R.id.img_scan:
                Intent intent10 = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent10, 110);
                break;
            case R.id.cleanwlphTv:
                mWlEt.setText("");
                break;
            case R.id.cleancarTv:
                mCarTv.setText("");
                comCarId = "";
                break;
            case R.id.cleanwlTv:
                mwlTv.setText("");
                freightComId = "";
                break;
            // The picker is started without a result request; the choice comes back through
            // driverCall.
            case R.id.driverEt:
                isOneDriver = true;
                Intent intent1 = new Intent(this, QueryDriverActivity.class).
                        putExtra("title", "选择主驾驶");
                startActivity(intent1);
                break;
            case R.id.cleandriverTv:
                mDriverEt.setText("");
                mainDriverId = "";
                break;
            case R.id.twodriverEt:
                isOneDriver = false;
                Intent intent2 = new Intent(this, QueryDriverActivity.class).
                        putExtra("title", "选择副驾驶");
                startActivity(intent2);
                break;
            // Only the assistant driver's name is kept, so clearing the text is enough.
            case R.id.cleanTwodriverTv:
                mTwoDriverEt.setText("");
                break;
            // The network pick comes back through onActivityResult under request code 1.
            case R.id.wdEt:
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE","物流网点");
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.cleanwdphTv:
                mEtfreightNetworkName.setText("");
                freightNetworkId = "";
                break;
            case R.id.tv_operate://发货
                confirm();
                break;
            case R.id.selectCarLayout:
                Intent intent6 = new Intent(this, QueryCarActivity1.class);
                intent6.putExtra("frontComWarehouseSign", "1");
                startActivity(intent6);
                break;
            // These two cases switch between the own-car and carrier panels by colour, underline
            // and visibility. Values typed in the hidden panel stay in place and are still sent by
            // confirm.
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
            // The current carrier is cleared as soon as the picker opens, so backing out of it
            // leaves no carrier set.
            case R.id.selectWlLayout:
                Intent intent5 = new Intent(this, QueryWLActivity.class);
                intent5.putExtra("frontComWarehouseSign", "1");
                startActivity(intent5);
                freightComId = "";
                mwlTv.setText("");
                break;
        }
    }

    YunFeiBean yunfeiBean = new YunFeiBean();

    /**
     * Builds a comma-terminated id list such as "D1,D2," from yunfeiBean.data and posts it
     * together with the network and carrier ids. Each returned freight amount is written into the
     * yunfeiBean entry at the index where retailStoreList has a row with the same detailId.
     * Network errors and parse failures are both ignored.
     */
    public void getFreightMoney() {
        String detailIds = "";
        for (int i = 0; i < yunfeiBean.data.size(); i++) {
            detailIds += yunfeiBean.data.get(i).detailId + ",";
        }
        OkHttpUtils.post().
                url(Murl.getFreightMoney(this)).
                addParams("tokenId", tokenId + "").
                addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID)).
                addParams("freightNetworkId", freightNetworkId + "").
                addParams("detailId", detailIds).
                addParams("freightComId", freightComId + "").
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (isFinishing()) return;
                try {

                    Gson gson = new Gson();
                    findFreightMoneyBean bean = gson.fromJson(response, findFreightMoneyBean.class);
                    for (int i = 0; i < bean.getFreightMoneys().size(); i++) {
                        for (int j = 0; j < retailStoreList.size(); j++) {
                            if (bean.getFreightMoneys().get(i).getDetailId().equals(retailStoreList.get(j).getDetailId())) {
                                yunfeiBean.data.get(j).yunFei = bean.getFreightMoneys().get(i).getFreightMoney();
                            }
                        }
                    }

                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request codes 2, 3 and 1, data is used only when the result code is 2; for the scan,
        // data must be non-null. Batch and storage-spot picks are written into the row at
        // currentPosition.
        if (requestCode == 2 && resultCode == 2) {//批次
            String id = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");

            listAdapter.getData().get(currentPosition).setGoodsBatchName(name);
            listAdapter.getData().get(currentPosition).setGoodsBatchId(id);
            listAdapter.notifyDataSetChanged();
        } else if (requestCode == 3 && resultCode == 2) {//货位
            String id = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");

            listAdapter.getData().get(currentPosition).setComStorageName(name);
            listAdapter.getData().get(currentPosition).setComStorageId(id);
            listAdapter.notifyDataSetChanged();
        } else if (requestCode == 1 && resultCode == 2) {//物流网点
             // Stores the picked network id that getFreightMoney sends, and shows the network's
             // name in the footer.
             freightNetworkId = data.getStringExtra("Id");
            mEtfreightNetworkName.setText(data.getStringExtra("Name"));
        }else if(requestCode == 110 && data != null){//扫二维码的返回值
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            Toast.makeText(this, "扫描失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Result type 1 puts the scanned text into the waybill field and type 2 shows a failure
        // toast; any other type is ignored.
        if (bundle.getInt("result_type") == 1) {
            String scanResult = bundle.getString("result_string");
            mWlEt.setText(scanResult);
        } else if (bundle.getInt("result_type") == 2) {
            Toast.makeText(this, "扫描失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
    }

    @Override
    public void driverCall(String mainDriverId, String driverName, String driverPhone) {
        // Picking a main driver sets the name, id and phone. Picking an assistant changes only the
        // assistant's name.
        if (isOneDriver) {
            mDriverEt.setText(driverName);
            this.mainDriverId = mainDriverId;
            this.driverphone.setText(driverPhone);
        } else {
            mTwoDriverEt.setText(driverName);
        }
    }

    @Override
    public void carNotify(String carNumber, String driverName) {

    }

    @Override
    public void carNotify1(String comCarId, String carNumber, String mainDriverId, String driverName, String driverPhone) {
        // Picking a car also sets the main driver, replacing a main driver chosen earlier through
        // the driver picker.
        this.comCarId = comCarId;
        mCarTv.setText(carNumber + "");
        mDriverEt.setText(driverName);
        driverphone.setText(driverPhone);
        this.mainDriverId = mainDriverId;
    }

    @Override
    public void wlNotify(String freightComId, String wlName, String wlPhone) {
        // The carrier's id, name and phone all come from the picker; the phone field can still be
        // edited before confirm.
        this.freightComId = freightComId;
        mwlTv.setText(wlName + "");
        mEtLogisticsPhone.setText(wlPhone + "");
        String detailId = "";
        for(int i = 0; i < yunfeiBean.data.size(); i++){
            detailId += yunfeiBean.data.get(i).detailId + ",";
        }
    }


}
