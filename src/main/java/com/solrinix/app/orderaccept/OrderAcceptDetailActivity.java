/*
 * Loads one order by the id in the launching intent, shows its lines in a nested list and its
 * header fields in pickers, then sends everything back to the server's build4OutStoreOrder method.
 * All netUtil requests share one listener, and the condition value set just before each send
 * decides which branch reads the reply. Loading therefore runs as a chain of requests: the record,
 * then one price lookup per group, then one favourable calculation per line, with the progress
 * dialog kept open until the last reply. Pickers return through onActivityResult, quantity and
 * price edits go through their own OkHttp call, and calSum rebuilds the four totals. When endSign
 * is "1" the screen is read-only.
 */
package com.solrinix.app.orderaccept;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.motorcade.bean.ImageBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.supportsale.OrderFileListActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.CustomHorizontalScrollView;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * retailStoreList is the single store for line data. The list adapters display it, the request
 * chains write server results into it by parentPosition and currentPosition, and
 * build4outstoreorder reads it when saving. Any change made directly to it needs calSum and a
 * notifyDataSetChanged to show on screen.
 */
public class OrderAcceptDetailActivity extends BaseActivity {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.tv_com_name)
    TextView tv_com_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.tv_client)
    TextView tv_client;
    @BindView(R.id.tv_payStyle)
    TextView tv_payStyle;
    @BindView(R.id.tv_dep)
    TextView tv_dep;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_sumNum)
    TextView tv_sumNum;
    @BindView(R.id.tv_sumMoney)
    TextView tv_sumMoney;
    @BindView(R.id.tv_sumDivMoney)
    TextView tv_sumDivMoney;
    @BindView(R.id.tv_sumJsMoney)
    TextView tv_sumJsMoney;
    @BindView(R.id.tv_outDate)
    TextView tv_outDate;
    @BindView(R.id.tv_outstore_style)
    TextView tv_outstore_style;
    @BindView(R.id.tv_file)
    TextView tv_file;
    @BindView(R.id.rb_price_1)
    RadioButton rb_price_1;
    @BindView(R.id.rb_price_2)
    RadioButton rb_price_2;
    @BindView(R.id.rb_address_1)
    RadioButton rb_address_1;
    @BindView(R.id.rb_address_2)
    RadioButton rb_address_2;
    @BindView(R.id.cb_generate)
    CheckBox cb_generate;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_getTime)
    TextView tv_getTime;
    @BindView(R.id.tv_js_style)
    TextView tv_js_style;
    @BindView(R.id.tv_invoice_type)
    TextView tv_invoice_type;
    @BindView(R.id.tv_wl_com)
    TextView tv_wl_com;
    @BindView(R.id.tv_return_date)
    TextView tv_return_date;
    @BindView(R.id.tv_clientPersonnelName)
    TextView tv_clientPersonnelName;
    @BindView(R.id.et_clientTel)
    EditText et_clientTel;
    @BindView(R.id.et_clientMobile)
    EditText et_clientMobile;
    @BindView(R.id.et_clientAddress)
    EditText et_clientAddress;
    @BindView(R.id.et_tradePlace)
    EditText et_tradePlace;
    @BindView(R.id.tv_operate)
    TextView tv_operate;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.view_return_date)
    View view_return_date;
    @BindView(R.id.ll_getTime)
    LinearLayout ll_getTime;
    @BindView(R.id.ll_date_area)
    LinearLayout ll_date_area;
    @BindView(R.id.ll_return_date)
    LinearLayout ll_return_date;
    @BindView(R.id.ll_dep_person)
    LinearLayout ll_dep_person;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.iv_arrow_1)
    ImageView iv_arrow_1;
    @BindView(R.id.iv_arrow_2)
    ImageView iv_arrow_2;
    @BindView(R.id.iv_arrow_3)
    ImageView iv_arrow_3;
    @BindView(R.id.iv_arrow_4)
    ImageView iv_arrow_4;
    @BindView(R.id.iv_arrow_5)
    ImageView iv_arrow_5;
    @BindView(R.id.iv_arrow_6)
    ImageView iv_arrow_6;
    /**
     * Wraps retailStoreList itself rather than a copy, so adding groups to that list and then
     * calling notifyDataSetChanged is enough to refresh the outer list.
     */
    private OrderAcceptDetailAdapter listAdapter;
    /**
     * Codes stored in condition before each netUtil request; onResponseSucceed compares condition
     * against them to pick a parser, so they must stay distinct. REMOVEBUILDLOCK matches no branch
     * there, so that reply is read by nothing.
     */
    private static final int GET_DATA = 1;
    private static final int NOWPRICE = 2;
    private static final int COUNTFAVOURABLE = 3;
    private static final int COUNTFAVOURABLE2 = 6;
    private static final int BUILD4OUTSTOREORDER = 4;
    private static final int REMOVEBUILDLOCK = 5;
    /**
     * Filled by the GET_DATA reply. Its client, company and department ids are reused by the price
     * lookup, the pickers and the save request, and getFromApp is compared with "1" whenever
     * prices are switched.
     */
    private OrderAcceptDetailBean acceptDetailBean;
    /**
     * One entry per line of the loaded order. Each entry holds its own details list, which starts
     * with one line and grows when tv_add is tapped.
     */
    private List<OrderAcceptDetailTitleBean> retailStoreList = new ArrayList<>();
    /**
     * Attachments shown on the file screen. Loading fills it from imgArray, request code 10
     * replaces it, and save joins its ids into one imgId value.
     */
    private List<ImageBean> imgList = new ArrayList<>();
    /**
     * These ids are sent as they stand by build4outstoreorder. Each is set from the GET_DATA
     * reply, from its picker's result in onActivityResult, or from both, and the matching TextView
     * only shows the chosen name.
     */
    private String sendModeId;
    private String invoiceTypeId;
    private String freightComId;
    private String sellSettlementWayId;
    private String clientPersonnelId;
    private String clientCounty;
    private String clientCity;
    private String clientProvince;
    private String clientArea;
    private String comDepartmentId;
    private String comPersonnelId;
    /**
     * Cursors for the request chains and for picker results. parentPosition indexes
     * retailStoreList and currentPosition indexes that group's details; reply handlers write into
     * the line these point at, so they must be set before each request.
     */
    private int currentPosition;
    private int parentPosition;
    /**
     * Set only by the area picker (request code 1). The loaded area is shown in tv_area but is not
     * copied into this field.
     */
    private String radiateArea;
    /**
     * Both belong to the dialog opened most recently by editNum; each call replaces them.
     */
    private EditText etAlertNum;
    private AlertDialog numDialog;
    /**
     * Order id from the launching intent, sent by the load and removeBuildLock requests. An
     * endSign of "1" switches the screen and both adapters to read-only.
     */
    private String id;
    private String endSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initData, which touches the views. initData must run before
        // getDataList because it reads id and registers the listener that parses the reply.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_accept_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);
        initData();
        getDataList();
    }

    /**
     * Reads the intent extras, wires the outer list to retailStoreList and, in read-only mode,
     * locks every editable field and hides the arrows, save button and picker rows.
     */
    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        endSign = intent.getStringExtra("endSign");
        // The out-store date starts at today and is sent as "dates" on save unless the date picker
        // changes it.
        tv_outDate.setText(DateUtil.getCurrentDate());
        listAdapter = new OrderAcceptDetailAdapter(retailStoreList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // The listener has to be registered before the first request, or the GET_DATA reply would
        // reach no parser.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // endSign "1" means read-only: nothing can be picked or edited, the save button is hidden,
        // and leaving the screen skips removeBuildLock.
        if (!TextUtils.isEmpty(endSign) && endSign.equals("1")) {
            tv_outDate.setBackgroundColor(Color.WHITE);
            tv_outDate.setEnabled(false);
            tv_area.setBackgroundColor(Color.WHITE);
            tv_area.setEnabled(false);
            tv_dep.setBackgroundColor(Color.WHITE);
            tv_dep.setEnabled(false);
            tv_person.setBackgroundColor(Color.WHITE);
            tv_person.setEnabled(false);
            rb_price_1.setClickable(false);
            rb_price_2.setClickable(false);
            cb_generate.setEnabled(false);
            et_remark.setHint("");
            et_remark.setEnabled(false);
            tv_return_date.setHint("");
            tv_return_date.setEnabled(false);
            tv_invoice_type.setHint("");
            tv_invoice_type.setEnabled(false);
            tv_js_style.setHint("");
            tv_js_style.setEnabled(false);
            tv_outstore_style.setHint("");
            tv_outstore_style.setEnabled(false);
            tv_clientPersonnelName.setEnabled(false);
            et_clientTel.setEnabled(false);
            et_clientMobile.setEnabled(false);
            et_clientAddress.setEnabled(false);
            et_tradePlace.setEnabled(false);
            tv_wl_com.setHint("");
            tv_wl_com.setEnabled(false);
            tv_operate.setVisibility(View.GONE);
            ll_date_area.setVisibility(View.GONE);
            ll_dep_person.setVisibility(View.GONE);
            ll_return_date.setVisibility(View.GONE);
            view_return_date.setVisibility(View.GONE);
            rb_address_1.setClickable(false);
            rb_address_2.setClickable(false);
            // INVISIBLE rather than GONE keeps the space the checkbox takes in the layout.
            cb_generate.setVisibility(View.INVISIBLE);
            iv_arrow_1.setVisibility(View.GONE);
            iv_arrow_2.setVisibility(View.GONE);
            iv_arrow_3.setVisibility(View.GONE);
            iv_arrow_4.setVisibility(View.GONE);
            iv_arrow_5.setVisibility(View.GONE);
            iv_arrow_6.setVisibility(View.GONE);
            tv_clientPersonnelName.setHint("");
            et_clientTel.setHint("");
            et_clientMobile.setHint("");
            et_clientAddress.setHint("");
            et_tradePlace.setHint("");
            tv_file.setVisibility(View.GONE);
        }
    }

    /**
     * First link of the load chain. It shows the progress dialog and leaves it open; the GET_DATA
     * branch either dismisses it or passes control on to getNowprice.
     */
    public void getDataList() {
        myProgressDialog.show();
        condition = GET_DATA;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(base_url + "/MobilePhoneClientInStoreOrderAction.do?method=phoneSearchOneRecord4Build", params);
    }

    /**
     * Calls the server's removeBuildLock method for this order id without showing a progress
     * dialog. It is called just before the screen finishes, so the reply is dropped by the
     * isFinishing check or, failing that, matches no condition branch.
     */
    public void removebuildlock() {
        condition = REMOVEBUILDLOCK;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(base_url + "/MobilePhoneClientInStoreOrderAction.do?method=removeBuildLock", params);
    }

    /**
     * Asks the server for current prices for the first line of group parentPosition. The NOWPRICE
     * branch then advances parentPosition and calls this again, so one call is made per group.
     * Because get(0) is used, every group must hold at least one line, which the loader
     * guarantees.
     */
    public void getNowprice() {
        myProgressDialog.show();
        condition = NOWPRICE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", retailStoreList.get(parentPosition).getDetails().get(0).getId());
        params.addBodyParameter("goodsId", retailStoreList.get(parentPosition).getDetails().get(0).getGoodsId());
        params.addBodyParameter("clientId", acceptDetailBean.getClientId());
        params.addBodyParameter("comId", acceptDetailBean.getComId());
        params.addBodyParameter("comDepartmentId", acceptDetailBean.getComDepartmentId());
        // The price date is always today, not the out-store date in tv_outDate.
        params.addBodyParameter("dates", DateUtil.getCurrentDate());
        params.addBodyParameter("num", retailStoreList.get(parentPosition).getDetails().get(0).getRemainNum());
        params.addBodyParameter("goodsBatchId", retailStoreList.get(parentPosition).getDetails().get(0).getGoodsBatchId());
        params.addBodyParameter("menuId", "3020301");
        netUtil.getNetGetRequest(base_url + "/OutStoreOrderDetailAction.do?method=getGoodsPrice4Build", params);
    }

    /**
     * Sends one line's current quantity, price and discount fields. The COUNTFAVOURABLE branch
     * writes the server's results back into the line at parentPosition and currentPosition, so the
     * caller must point those cursors at the same line before calling.
     */
    public void countFavourable(OrderAcceptDetailBean.DetailsBean datas) {
        myProgressDialog.show();
        condition = COUNTFAVOURABLE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("num", datas.getRemainNum());
        params.addBodyParameter("price", datas.getPrice());
        params.addBodyParameter("money", datas.getMoney());
        params.addBodyParameter("favourable", datas.getFavourable());
        params.addBodyParameter("favourableOne", datas.getFavourableOne());
        params.addBodyParameter("discount", datas.getDiscount());
        params.addBodyParameter("total", datas.getTotal());
        params.addBodyParameter("favourableCount", datas.getFavourableCount());
        params.addBodyParameter("favourablePrice", datas.getFavourablePrice());
        params.addBodyParameter("couponsMoney", datas.getCouponsMoney());
        netUtil.getNetGetRequest(base_url + "/MobilePhoneClientInStoreOrderAction.do?method=countFavourable", params);
    }

    /**
     * Same as countFavourable, plus the extra charges, outStoreModeId and a type. Its reply is
     * handled by the COUNTFAVOURABLE2 branch, which also stores each result in the line's Old_
     * fields.
     */
    public void countFavourable2(OrderAcceptDetailBean.DetailsBean datas) {
        myProgressDialog.show();
        condition = COUNTFAVOURABLE2;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("num", datas.getRemainNum());
        params.addBodyParameter("price", datas.getPrice());
        params.addBodyParameter("money", datas.getMoney());
        params.addBodyParameter("favourable", datas.getFavourable());
        params.addBodyParameter("favourableOne", datas.getFavourableOne());
        params.addBodyParameter("discount", datas.getDiscount());
        params.addBodyParameter("total", datas.getTotal());
        params.addBodyParameter("favourableCount", datas.getFavourableCount());
        params.addBodyParameter("favourablePrice", datas.getFavourablePrice());
        params.addBodyParameter("couponsMoney", datas.getCouponsMoney());
        params.addBodyParameter("balanceCharge", datas.getBalanceCharge());
        params.addBodyParameter("abrasionCharge", datas.getAbrasionCharge());
        params.addBodyParameter("innertubeMatCharge", datas.getInnertubeMatCharge());
        params.addBodyParameter("outStoreModeId", datas.getOutStoreModeId());
        // "数量" is the quantity mode, the same value editNum sends when the quantity is edited; in
        // this mode the server recalculates from num and price.
        params.addBodyParameter("type", "数量");
        params.addBodyParameter("num", datas.getRemainNum());
        params.addBodyParameter("price", datas.getPrice());
        netUtil.getNetGetRequest(base_url + "/MobilePhoneClientInStoreOrderAction.do?method=countFavourable2", params);
    }

    /**
     * Builds the save request from every line in every group that is not unchecked, plus the
     * header fields. Field values are read as they stand at the moment of the tap.
     */
    public void build4outstoreorder() {
        myProgressDialog.show();
        condition = BUILD4OUTSTOREORDER;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // Line keys are numbered from 1 across all groups and skip unchecked lines. For groups
        // holding 2 lines and 1 line with the second line unchecked, the keys are id_1 and id_2
        // and size is "2".
        int size = 0;
        for (int i = 0; i < retailStoreList.size(); i++) {
            List<OrderAcceptDetailBean.DetailsBean> details = retailStoreList.get(i).getDetails();
            for (int j = 0; j < details.size(); j++) {
                if (!details.get(j).isCancelCheck()) {
                    size++;
                    params.addBodyParameter("id_" + size, details.get(j).getId());
                    params.addBodyParameter("comStorageId_" + size, details.get(j).getComStorageId());
                    params.addBodyParameter("goodsId_" + size, details.get(j).getGoodsId());
                    params.addBodyParameter("goodsBatchId_" + size, details.get(j).getGoodsBatchId());
                    params.addBodyParameter("outStoreModeId_" + size, details.get(j).getOutStoreModeId());
                    params.addBodyParameter("abrasionCharge_" + size, details.get(j).getAbrasionCharge());
                    params.addBodyParameter("balanceCharge_" + size, details.get(j).getBalanceCharge());
                    params.addBodyParameter("innertubeMatCharge_" + size, details.get(j).getInnertubeMatCharge());
                    params.addBodyParameter("total_" + size, details.get(j).getTotal());
                    params.addBodyParameter("num_" + size, details.get(j).getRemainNum());
                    params.addBodyParameter("price_" + size, details.get(j).getPrice());
                    params.addBodyParameter("favourable_" + size, details.get(j).getFavourable());
                    params.addBodyParameter("money_" + size, details.get(j).getMoney());
                    params.addBodyParameter("favourablePrice_" + size, details.get(j).getFavourablePrice());
                    params.addBodyParameter("remark_" + size, "");
                    // priceOrder comes from Old_price, not the price currently shown, so switching
                    // between the two price radios does not change it.
                    params.addBodyParameter("priceOrder_" + size, details.get(j).getOld_price());
                    params.addBodyParameter("favourableCount_" + size, details.get(j).getFavourableCount());
                    params.addBodyParameter("favourableOne_" + size, details.get(j).getFavourableOne());
                    params.addBodyParameter("discount_" + size, details.get(j).getDiscount());
                    params.addBodyParameter("couponsMoney_" + size, details.get(j).getCouponsMoney());
                    params.addBodyParameter("isNewAddFlag_" + size, details.get(j).getIsNewAddFlag());
                    params.addBodyParameter("lowestprice_" + size, details.get(j).getX_lowestprice());
                }
            }
        }
        // Tells the server how many numbered line blocks to read; it equals the highest suffix
        // used above.
        params.addBodyParameter("size", "" + size);
        params.addBodyParameter("zhongCeOrderSn", acceptDetailBean.getZhongCeOrderSn());
        params.addBodyParameter("id", acceptDetailBean.getId());
        params.addBodyParameter("dates", tv_outDate.getText().toString());
        params.addBodyParameter("comId", acceptDetailBean.getComId());
        params.addBodyParameter("comDepartmentId", comDepartmentId);
        params.addBodyParameter("clientId", acceptDetailBean.getClientId());
        params.addBodyParameter("comPersonnelId", comPersonnelId);
        params.addBodyParameter("remark", et_remark.getText().toString());
        params.addBodyParameter("sendModeId", sendModeId);
        params.addBodyParameter("invoiceTypeId", invoiceTypeId);
        params.addBodyParameter("freightComId", freightComId);
        params.addBodyParameter("serviceDate", acceptDetailBean.getServiceDate());
        params.addBodyParameter("urgentSign", acceptDetailBean.getUrgentSign());
        params.addBodyParameter("sellSettlementWayId", sellSettlementWayId);
        params.addBodyParameter("radiateArea", radiateArea);
        params.addBodyParameter("fromApp", acceptDetailBean.getFromApp());
        // "1" when cb_generate is checked, otherwise "0".
        params.addBodyParameter("divideSend", cb_generate.isChecked() ? "1" : "0");
        params.addBodyParameter("buildType", acceptDetailBean.getBuildType());
        params.addBodyParameter("maybeIncomeDate", tv_return_date.getText().toString());
        params.addBodyParameter("tradePlace", et_tradePlace.getText().toString());
        params.addBodyParameter("clientPersonnelId", clientPersonnelId);
        params.addBodyParameter("clientPersonnelName", tv_clientPersonnelName.getText().toString());
        params.addBodyParameter("clientTel", et_clientTel.getText().toString());
        params.addBodyParameter("clientMobile", et_clientMobile.getText().toString());
        params.addBodyParameter("clientAddress", et_clientAddress.getText().toString());
        params.addBodyParameter("clientCounty", clientCounty);
        params.addBodyParameter("clientCity", clientCity);
        params.addBodyParameter("clientProvince", clientProvince);
        params.addBodyParameter("clientArea", clientArea);
        // Ids are joined with a trailing comma, which the substring then drops. Ids "a" and "b"
        // give "a,b,", which is sent as "a,b". No imgId is sent when the list is empty.
        if (imgList.size() > 0) {
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < imgList.size(); i++) {
                ids.append(imgList.get(i).getImgId() + ",");
            }
            params.addBodyParameter("imgId", ids.substring(0, ids.length() - 1));
        }
        // sendPlace is sent only when autoMoveSign is "1", the same flag that makes ll_address
        // visible. If neither radio is checked, the key is left out.
        if (!TextUtils.isEmpty(acceptDetailBean.getAutoMoveSign()) && acceptDetailBean.getAutoMoveSign().equals("1")) {
            if (rb_address_1.isChecked()) {
                params.addBodyParameter("sendPlace", "本地发货");
            } else if (rb_address_2.isChecked()) {
                params.addBodyParameter("sendPlace", "外地直发");
            }
        }
        netUtil.getNetGetRequest(base_url + "/MobilePhoneClientInStoreOrderAction.do?method=build4OutStoreOrder", params);
    }

    /**
     * One handler for every clickable header view. Picker rows open ClientInfoQueryActivity with a
     * QUERYTITLE naming the list to show and a request code that onActivityResult maps back to the
     * field.
     */
    @OnClick({R.id.ib_back, R.id.tv_detail, R.id.rb_price_2, R.id.tv_outDate, R.id.rb_price_1,
            R.id.tv_outstore_style, R.id.tv_area, R.id.tv_file, R.id.tv_js_style, R.id.tv_invoice_type, R.id.tv_person, R.id.tv_dep, R.id.tv_operate, R.id.tv_wl_com, R.id.tv_clientPersonnelName, R.id.tv_return_date})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // In editable mode the lock is released before leaving. In read-only mode no lock
            // request is sent.
            case R.id.ib_back:
                if (!TextUtils.isEmpty(endSign) && endSign.equals("1")) {
                    finish();
                } else {
                    removebuildlock();
                    finish();
                }
                break;
            case R.id.tv_outDate:
                // The picker gets the current text as its starting value and writes the chosen
                // date back into the same TextView, which save later reads.
                new DateTimePickDialogUtil(this,
                        tv_outDate.getText().toString()).dateTimePicKDialog(
                        tv_outDate, null);
                break;
            case R.id.tv_return_date:
                new DateTimePickDialogUtil(this,
                        tv_return_date.getText().toString()).dateTimePicKDialog(
                        tv_return_date, null);
                break;
            // Passes the whole group list to the detail screen as a Serializable extra; nothing is
            // read back from it.
            case R.id.tv_detail:
                intent = new Intent(OrderAcceptDetailActivity.this, OrderAcceptMingxiActivity.class);
                intent.putExtra("retailStoreList", (Serializable) retailStoreList);
                startActivity(intent);
                break;
            // Restores each line from its Old_ values and recomputes the totals locally, with no
            // server call.
            case R.id.rb_price_1:
                for (int i = 0; i < retailStoreList.size(); i++) {
                    List<OrderAcceptDetailBean.DetailsBean> details = retailStoreList.get(i).getDetails();
                    for (int j = 0; j < details.size(); j++) {
                        details.get(j).setPrice(details.get(j).getOld_price());
                        details.get(j).setFavourableOne(details.get(j).getOld_setFavourableOne());
                        details.get(j).setTotal(details.get(j).getOld_total());
                        details.get(j).setFavourable(details.get(j).getOld_favourable());
                        details.get(j).setFavourablePrice(details.get(j).getOld_favourablePrice());
                        details.get(j).setMoney(details.get(j).getOld_money());
                        details.get(j).setDiscount(details.get(j).getOld_discount());
                    }
                }
                calSum();
                listAdapter.notifyDataSetChanged();
                break;
            // Applies the newer prices stored by the NOWPRICE branch to every line, then sends the
            // lines through countFavourable one by one so totals and discounts match the new
            // prices.
            case R.id.rb_price_2:
                for (int i = 0; i < retailStoreList.size(); i++) {
                    List<OrderAcceptDetailBean.DetailsBean> details = retailStoreList.get(i).getDetails();
                    for (int j = 0; j < details.size(); j++) {
                        // Orders with fromApp "1" move to x_price, but only where the line already
                        // has a nonzero price; a line priced 0 keeps 0.
                        if (acceptDetailBean.getFromApp().equals("1") && string2double(details.get(j).getPrice()) != 0) {
                            details.get(j).setPrice(details.get(j).getX_price());
                        }
                        // Lines discounted "按单个优惠" (per item) or "按总优惠" (on the total) whose
                        // x_priceFlag is "1" get x_pfj as their price and the pfj minus price gap
                        // as the per-item discount. This check runs after the one above, so it
                        // wins when both match.
                        String favourableCount = details.get(j).getFavourableCount();
                        if (!TextUtils.isEmpty(favourableCount)
                                && (favourableCount.equals("按单个优惠")
                                || favourableCount.equals("按总优惠"))
                                && details.get(j).getX_priceFlag().equals("1")) {
                            details.get(j).setPrice(details.get(j).getX_pfj());
                            details.get(j).setFavourableOne(details.get(j).getX_favourableOne());
                        }
                    }
                }
                // Restarts the favourable chain at the first line of the first group.
                // countFavourable is used instead of countFavourable2, so the Old_ values that
                // rb_price_1 restores from stay as they were.
                if (retailStoreList.size() > 0) {
                    parentPosition = 0;
                    List<OrderAcceptDetailBean.DetailsBean> details = retailStoreList.get(parentPosition).getDetails();
                    if (details.size() > 0) {
                        currentPosition = 0;
                        countFavourable(details.get(currentPosition));
                    }
                }
                break;
            // Request code 2. The company and client ids let the picker filter departments.
            case R.id.tv_dep:
                intent = new Intent(OrderAcceptDetailActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "部门");
                intent.putExtra("TITLE1", "部门4");
                intent.putExtra("comId", acceptDetailBean.getComId());
                intent.putExtra("clientId", acceptDetailBean.getClientId());
                startActivityForResult(intent, 2);
                break;
            // Request code 3. depIds passes the department currently chosen, so the staff list can
            // be narrowed to it.
            case R.id.tv_person:
                intent = new Intent(OrderAcceptDetailActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "职员");
                intent.putExtra("TITLE1", "职员4");
                intent.putExtra("comId", acceptDetailBean.getComId());
                intent.putExtra("depIds", comDepartmentId);
                intent.putExtra("clientId", acceptDetailBean.getClientId());
                startActivityForResult(intent, 3);
                break;
            case R.id.tv_invoice_type:
                intent = new Intent(OrderAcceptDetailActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "发票类型");
                startActivityForResult(intent, 4);
                break;
            case R.id.tv_js_style:
                intent = new Intent(OrderAcceptDetailActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "结算方式");
                startActivityForResult(intent, 5);
                break;
            case R.id.tv_outstore_style:
                intent = new Intent(OrderAcceptDetailActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "送货方式");
                startActivityForResult(intent, 6);
                break;
            case R.id.tv_wl_com:
                intent = new Intent(OrderAcceptDetailActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "物流公司");
                startActivityForResult(intent, 7);
                break;
            case R.id.tv_area:
                intent = new Intent(OrderAcceptDetailActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "配送区域");
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_clientPersonnelName:
                intent = new Intent(OrderAcceptDetailActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "联系人");
                startActivityForResult(intent, 9);
                break;
            // Read-only mode opens the file list with type 3 and expects no result. Otherwise type
            // 2 is used, and request code 10 brings back the edited image list.
            case R.id.tv_file:
                intent = new Intent(OrderAcceptDetailActivity.this, OrderFileListActivity.class);
                intent.putExtra("imgList", (Serializable) imgList);
                if (!TextUtils.isEmpty(endSign) && endSign.equals("1")) {
                    intent.putExtra("type", 3);
                    startActivity(intent);
                } else {
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 10);
                }

                break;
            // Department and staff ids must both be set before saving; the loaded order usually
            // supplies them, so this only blocks when the server returned none and nothing was
            // picked.
            case R.id.tv_operate:
                if (TextUtils.isEmpty(comDepartmentId)) {
                    ToastUtil.showShortToast("请选择部门");
                    return;
                }
                if (TextUtils.isEmpty(comPersonnelId)) {
                    ToastUtil.showShortToast("请选择业务员");
                    return;
                }
                build4outstoreorder();
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors the back button: the lock is released only in editable mode, and the default back
     * handling then closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(endSign) && endSign.equals("1")) {
            finish();
        } else {
            removebuildlock();
        }
        super.onBackPressed();
    }

    /**
     * Every picker reports success with result code 2; other result codes, such as a cancelled
     * picker, leave all fields unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 area, 2 department, 3 staff, 4 invoice type, 5 settlement, 6 delivery
        // mode, 7 logistics firm, 8 storage for one line, 9 contact, 10 attachments.
        if (requestCode == 1 && resultCode == 2) {
            //配送区域
            String name = data.getStringExtra("Name");
            tv_area.setText(name);
            radiateArea = name;
        } else if (requestCode == 2 && resultCode == 2) {
            //部门
            String id = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            tv_dep.setText(name);
            comDepartmentId = id;
        } else if (requestCode == 3 && resultCode == 2) {
            //职员
            String id = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            String depId = data.getStringExtra("DepId");
            String depName = data.getStringExtra("DepName");
            tv_person.setText(name);
            comPersonnelId = id;
            if (!TextUtils.isEmpty(depId)) {
                tv_dep.setText(depName);
                comDepartmentId = depId;
            }
        } else if (requestCode == 4 && resultCode == 2) {
            //发票类型
            String id = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            tv_invoice_type.setText(name);
            invoiceTypeId = id;
        } else if (requestCode == 5 && resultCode == 2) {
            //结算方式
            String id = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            tv_js_style.setText(name);
            sellSettlementWayId = id;
        } else if (requestCode == 6 && resultCode == 2) {
            //送货方式
            String id = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            tv_outstore_style.setText(name);
            sendModeId = id;
        } else if (requestCode == 7 && resultCode == 2) {
            //物流公司
            String id = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            tv_wl_com.setText(name);
            freightComId = id;
        } else if (requestCode == 8 && resultCode == 2) {
            parentPosition = data.getIntExtra("parentPosition", 0);
            currentPosition = data.getIntExtra("currentPosition", 0);
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            String comWarehouseId = data.getStringExtra("comWarehouseId");
            String comWarehouseName = data.getStringExtra("comWarehouseName");
            String goodsBatchId = data.getStringExtra("goodsBatchId");
            String goodsBatchName = data.getStringExtra("goodsBatchName");
            String canUseNum = data.getStringExtra("canUseNum");
            String canUseNumSign = data.getStringExtra("canUseNumSign");
            // With canUseNumSign "0" only the storage is changed. Any other value also replaces
            // the batch, warehouse and available quantity, and renames the group header's
            // warehouse to the one picked.
            if (canUseNumSign.equals("0")) {
                retailStoreList.get(parentPosition).getDetails().get(currentPosition).setComStorageId(id);
                retailStoreList.get(parentPosition).getDetails().get(currentPosition).setComStorageName(name);
                listAdapter.notifyDataSetChanged();
            } else {
                retailStoreList.get(parentPosition).getDetails().get(currentPosition).setComStorageId(id);
                retailStoreList.get(parentPosition).getDetails().get(currentPosition).setComStorageName(name);
                retailStoreList.get(parentPosition).getDetails().get(currentPosition).setGoodsBatchId(goodsBatchId);
                retailStoreList.get(parentPosition).getDetails().get(currentPosition).setGoodsBatchName(goodsBatchName);
                retailStoreList.get(parentPosition).getDetails().get(currentPosition).setComWarehouseId(comWarehouseId);
                retailStoreList.get(parentPosition).getDetails().get(currentPosition).setComWarehouseName(comWarehouseName);
                retailStoreList.get(parentPosition).getDetails().get(currentPosition).setCanUseNum(canUseNum);
                retailStoreList.get(parentPosition).setComWarehouseName(comWarehouseName);
                listAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 9 && resultCode == 2) {
            //联系人
            String clientTel = data.getStringExtra("clientTel");
            String clientMobile = data.getStringExtra("clientMobile");
            clientCounty = data.getStringExtra("clientCounty");
            clientCity = data.getStringExtra("clientCity");
            clientProvince = data.getStringExtra("clientProvince");
            clientPersonnelId = data.getStringExtra("clientPersonnelId");
            String clientPersonnelName = data.getStringExtra("clientPersonnelName");
            clientArea = data.getStringExtra("clientArea");
            String clientAddress = data.getStringExtra("clientAddress");
            tv_clientPersonnelName.setText(clientPersonnelName);
            et_clientTel.setText(clientTel);
            et_clientMobile.setText(clientMobile);
            et_clientAddress.setText(clientAddress);
        } else if (requestCode == 10 && resultCode == 2) {
            //附件
            ArrayList<ImageBean> array = (ArrayList<ImageBean>) data.getSerializableExtra("imgList");
            if (array != null && array.size() > 0) {
                imgList.clear();
                imgList.addAll(array);
            }
        }
    }

    /**
     * One listener for all netUtil replies. Since the branch is chosen by condition, only one
     * netUtil request may be in flight at a time; a second send would redirect the first reply.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String responseUrl) {

            // Replies that arrive after the screen starts finishing are dropped, which is what
            // happens to removeBuildLock after back or after a save.
            if (isFinishing()) {
                return;
            }

            try {
                // Parses the whole record, fills the header views, builds one group per server
                // line and then starts the price chain.
                if (condition == GET_DATA) {
                    acceptDetailBean = ParseUtils.parseJson(result, OrderAcceptDetailBean.class);
                    if (acceptDetailBean.getState().equals("1")) {
                        tv_com_name.setText(acceptDetailBean.getComName());
                        tv_date.setText(acceptDetailBean.getDates());
                        tv_number.setText(acceptDetailBean.getNumber());
                        tv_client.setText(acceptDetailBean.getClientName());
                        tv_from.setText(acceptDetailBean.getOrderTypeName());
                        tv_payStyle.setText(acceptDetailBean.getOnLinePaymentModeName());
                        tv_getTime.setText(acceptDetailBean.getServiceDate());
                        et_remark.setText(acceptDetailBean.getRemark());

                        String urgentSign = acceptDetailBean.getUrgentSign();
                        // ll_getTime is shown only for urgent orders, those with urgentSign "1".
                        if (!TextUtils.isEmpty(urgentSign) && urgentSign.equals("1")) {
                            ll_getTime.setVisibility(View.VISIBLE);
                        } else {
                            ll_getTime.setVisibility(View.GONE);
                        }

                        tv_dep.setText(acceptDetailBean.getComDepartmentName());
                        tv_person.setText(acceptDetailBean.getComPersonnelName());
                        // Department and staff ids are preset from the order, so saving works
                        // without opening either picker.
                        comDepartmentId = acceptDetailBean.getComDepartmentId();
                        comPersonnelId = acceptDetailBean.getComPersonnelId();

                        String autoMoveSign = acceptDetailBean.getAutoMoveSign();
                        if (!TextUtils.isEmpty(autoMoveSign) && autoMoveSign.equals("1")) {
                            ll_address.setVisibility(View.VISIBLE);
                        }

                        // sendPlace "0" picks the local-shipping radio and "1" the direct-shipping
                        // one; any other value leaves the radios as the layout sets them.
                        String sendPlace = acceptDetailBean.getSendPlace();
                        if (!TextUtils.isEmpty(sendPlace)) {
                            if (sendPlace.equals("0")) {
                                rb_address_1.setChecked(true);
                                rb_address_2.setChecked(false);
                            } else if (sendPlace.equals("1")) {
                                rb_address_1.setChecked(false);
                                rb_address_2.setChecked(true);
                            }
                        }

                        String zhongCeOrderSn = acceptDetailBean.getZhongCeOrderSn();
                        String autoPriceSign = acceptDetailBean.getAutoPriceSign();
                        // Automatic pricing (autoPriceSign "1") applies only to orders with no
                        // zhongCeOrderSn. It checks rb_price_2, which makes the NOWPRICE branch
                        // switch each line to the new price.
                        if (!TextUtils.isEmpty(autoPriceSign) && autoPriceSign.equals("1") && TextUtils.isEmpty(zhongCeOrderSn)) {
                            rb_price_1.setChecked(false);
                            rb_price_2.setChecked(true);
                        } else {
                            rb_price_1.setChecked(true);
                            rb_price_2.setChecked(false);
                        }

                        tv_js_style.setText(acceptDetailBean.getSellSettlementWayName());
                        tv_invoice_type.setText(acceptDetailBean.getInvoiceTypeName());
                        tv_wl_com.setText(acceptDetailBean.getFreightComName());
                        tv_outstore_style.setText(acceptDetailBean.getSendModeName());
                        tv_return_date.setText(acceptDetailBean.getMaybeIncomeDate());
                        tv_area.setText(acceptDetailBean.getRadiateArea());

                        String clientTel = acceptDetailBean.getClientTel();
                        String clientMobile = acceptDetailBean.getClientMobile();
                        clientCounty = acceptDetailBean.getClientCounty();
                        clientCity = acceptDetailBean.getClientCity();
                        clientProvince = acceptDetailBean.getClientProvince();
                        clientPersonnelId = acceptDetailBean.getClientPersonnelId();
                        String clientPersonnelName = acceptDetailBean.getClientPersonnelName();
                        clientArea = acceptDetailBean.getClientArea();
                        String clientAddress = acceptDetailBean.getClientAddress();
                        tv_clientPersonnelName.setText(clientPersonnelName);
                        et_clientTel.setText(clientTel);
                        et_clientMobile.setText(clientMobile);
                        et_clientAddress.setText(clientAddress);

                        // Each server line becomes its own group holding just that line, and the
                        // group header copies its goods and warehouse names. Groups are appended,
                        // so retailStoreList is expected to be empty when this runs.
                        List<OrderAcceptDetailBean.DetailsBean> details = acceptDetailBean.getDetails();
                        for (int i = 0; i < details.size(); i++) {
                            OrderAcceptDetailTitleBean orderAcceptDetailTitleBean = new OrderAcceptDetailTitleBean();
                            List<OrderAcceptDetailBean.DetailsBean> detailsBeans = new ArrayList<>();
                            orderAcceptDetailTitleBean.setComWarehouseName(details.get(i).getComWarehouseName());
                            orderAcceptDetailTitleBean.setGoodsName(details.get(i).getGoodsName());
                            detailsBeans.add(details.get(i));
                            orderAcceptDetailTitleBean.setDetails(detailsBeans);
                            retailStoreList.add(orderAcceptDetailTitleBean);
                        }

                        // Copies img into imgUrl for each entry so the file screen receives the
                        // same ImageBean fields it returns.
                        List<ImageBean> imgArray = acceptDetailBean.getImgArray();
                        if (imgArray != null) {
                            for (int i = 0; i < imgArray.size(); i++) {
                                ImageBean imageBean = new ImageBean();
                                imageBean.setImgUrl(imgArray.get(i).getImg());
                                imageBean.setImgId(imgArray.get(i).getImgId());
                                imgList.add(imageBean);
                            }
                        }

                        // With at least one group, the price chain starts at the current
                        // parentPosition, which is 0 on first load, and the progress dialog stays
                        // open. With no groups there is nothing to price, so it closes here.
                        if (retailStoreList.size() > 0) {
                            getNowprice();
                        } else {
                            myProgressDialog.dismiss();
                        }

                        if (details.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                        }
                    } else {
                        ZCUtils.showMsg(OrderAcceptDetailActivity.this, acceptDetailBean.getMessage());
                    }
                } else if (condition == NOWPRICE) {
                    // Reply to getNowprice for group parentPosition. The new values are stored on
                    // that group's first line only.
                    JSONObject object = new JSONObject(result);
                    String state = object.getString("state");
                    if (state.equals("1")) {
                        String priceFlag = object.getString("priceFlag");
                        String price = object.getString("price");
                        String pfj = object.getString("pfj");
                        String lowestPrice = object.getString("lowestprice");
                        // getString throws when a key is missing, so every key read here,
                        // goodsRemark included, must be present or the catch block runs.
                        object.getString("goodsRemark");
                        retailStoreList.get(parentPosition).getDetails().get(0).setX_lowestprice(lowestPrice);
                        retailStoreList.get(parentPosition).getDetails().get(0).setX_pfj(pfj);
                        retailStoreList.get(parentPosition).getDetails().get(0).setX_priceFlag(priceFlag);
                        retailStoreList.get(parentPosition).getDetails().get(0).setX_price(price);
                        // The per-item discount is pfj minus price. pfj "120" and price "100" give
                        // 20.0, which removeZero shows as "20".
                        retailStoreList.get(parentPosition).getDetails().get(0).setX_favourableOne(removeZero("" + (string2double(pfj) - string2double(price))));
                        // Only when the new-price radio is checked are the fetched values applied
                        // to the line's price; otherwise they are only stored for a later switch.
                        if (rb_price_2.isChecked()) {
                            if (acceptDetailBean.getFromApp().equals("1") && string2double(retailStoreList.get(parentPosition).getDetails().get(0).getPrice()) != 0) {
                                retailStoreList.get(parentPosition).getDetails().get(0).setPrice(price);
                            }
                            String favourableCount = retailStoreList.get(parentPosition).getDetails().get(0).getFavourableCount();
                            if (!TextUtils.isEmpty(favourableCount)
                                    && (favourableCount.equals("按单个优惠")
                                    || favourableCount.equals("按总优惠"))
                                    && priceFlag.equals("1")) {
                                retailStoreList.get(parentPosition).getDetails().get(0).setPrice(pfj);
                                retailStoreList.get(parentPosition).getDetails().get(0).setFavourableOne(removeZero("" + (string2double(pfj) - string2double(price))));
                            }
                        }
                        // Moves to the next group and fetches its price; after the last group the
                        // chain hands over to countFavourable2.
                        parentPosition++;
                        if (parentPosition <= retailStoreList.size() - 1) {
                            getNowprice();
                        } else {
                            // After the last group is priced, totals are recomputed and the
                            // favourable chain starts at group 0. It runs on countFavourable2
                            // so every answer also fills the Old_ fields that rb_price_1
                            // restores from.
                            calSum();
                            parentPosition = 0;
                            List<OrderAcceptDetailBean.DetailsBean> details = retailStoreList.get(parentPosition).getDetails();
                            if (details.size() > 0) {
                                currentPosition = 0;
                                countFavourable2(details.get(currentPosition));
                            } else {
                                myProgressDialog.dismiss();
                            }
                        }
                    } else {
                        myProgressDialog.dismiss();
                        ToastUtil.showShortToast(object.getString("message"));
                    }
                } else if (condition == COUNTFAVOURABLE) {
                    JSONObject object = new JSONObject(result);
                    String state = object.getString("state");
                    if (state.equals("1")) {
                        String total = object.getString("total");
                        String favourable = object.getString("favourable");
                        String favourableOne = object.getString("favourableOne");
                        String favourablePrice = object.getString("favourablePrice");
                        String money = object.getString("money");
                        String discount = object.getString("discount");
                        retailStoreList.get(parentPosition).getDetails().get(currentPosition).setTotal(total);
                        retailStoreList.get(parentPosition).getDetails().get(currentPosition).setFavourable(favourable);
                        retailStoreList.get(parentPosition).getDetails().get(currentPosition).setFavourableOne(favourableOne);
                        retailStoreList.get(parentPosition).getDetails().get(currentPosition).setFavourablePrice(favourablePrice);
                        retailStoreList.get(parentPosition).getDetails().get(currentPosition).setMoney(money);
                        retailStoreList.get(parentPosition).getDetails().get(currentPosition).setDiscount(discount);
                        // The walk goes line by line within a group, then to the first line of the
                        // next group. For groups of sizes 2 and 1 the order is (0,0), (0,1),
                        // (1,0), and the last reply closes the dialog, sums and redraws.
                        if (currentPosition + 1 <= retailStoreList.get(parentPosition).getDetails().size() - 1) {
                            currentPosition++;
                            countFavourable(retailStoreList.get(parentPosition).getDetails().get(currentPosition));
                        } else {
                            if (parentPosition + 1 <= retailStoreList.size() - 1) {
                                parentPosition++;
                                if (retailStoreList.get(parentPosition).getDetails().size() > 0) {
                                    currentPosition = 0;
                                    countFavourable(retailStoreList.get(parentPosition).getDetails().get(currentPosition));
                                }
                            } else {
                                myProgressDialog.dismiss();
                                calSum();
                                listAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        myProgressDialog.dismiss();
                        ToastUtil.showShortToast(object.getString("message"));
                    }
                } else if (condition == COUNTFAVOURABLE2) {
                    JSONObject object = new JSONObject(result);
                    String state = object.getString("state");
                    if (state.equals("1")) {
                        String total = object.getString("total");
                        String favourable = object.getString("favourable");
                        String favourableOne = object.getString("favourableOne");
                        String favourablePrice = object.getString("favourablePrice");
                        String money = object.getString("money");
                        String discount = object.getString("discount");
                        retailStoreList.get(parentPosition).getDetails().get(currentPosition).setTotal(total);
                        retailStoreList.get(parentPosition).getDetails().get(currentPosition).setFavourable(favourable);
                        retailStoreList.get(parentPosition).getDetails().get(currentPosition).setFavourableOne(favourableOne);
                        retailStoreList.get(parentPosition).getDetails().get(currentPosition).setFavourablePrice(favourablePrice);
                        retailStoreList.get(parentPosition).getDetails().get(currentPosition).setMoney(money);
                        retailStoreList.get(parentPosition).getDetails().get(currentPosition).setDiscount(discount);

                        retailStoreList.get(parentPosition).getDetails().get(currentPosition).setOld_setFavourableOne(favourableOne);
                        retailStoreList.get(parentPosition).getDetails().get(currentPosition).setOld_total(total);
                        retailStoreList.get(parentPosition).getDetails().get(currentPosition).setOld_favourable(favourable);
                        retailStoreList.get(parentPosition).getDetails().get(currentPosition).setOld_favourablePrice(favourablePrice);
                        retailStoreList.get(parentPosition).getDetails().get(currentPosition).setOld_money(money);
                        retailStoreList.get(parentPosition).getDetails().get(currentPosition).setOld_discount(discount);

                        // Every line of this chain uses countFavourable2, so condition stays
                        // COUNTFAVOURABLE2 and each line's Old_ fields are written here.
                        if (currentPosition + 1 <= retailStoreList.get(parentPosition).getDetails().size() - 1) {
                            currentPosition++;
                            countFavourable2(retailStoreList.get(parentPosition).getDetails().get(currentPosition));
                        } else {
                            if (parentPosition + 1 <= retailStoreList.size() - 1) {
                                parentPosition++;
                                if (retailStoreList.get(parentPosition).getDetails().size() > 0) {
                                    currentPosition = 0;
                                    countFavourable2(retailStoreList.get(parentPosition).getDetails().get(currentPosition));
                                }
                            } else {
                                myProgressDialog.dismiss();
                                calSum();
                                listAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        myProgressDialog.dismiss();
                        ToastUtil.showShortToast(object.getString("message"));
                    }
                } else if (condition == BUILD4OUTSTOREORDER) {
                    myProgressDialog.dismiss();
                    JSONObject object = new JSONObject(result);
                    String state = object.getString("state");
                    if (state.equals("1")) {
                        // After a successful save the lock is released, result code 2 is set for
                        // the caller, and the screen closes.
                        ToastUtil.showShortToast("保存成功");
                        removebuildlock();
                        setResult(2);
                        finish();
                    } else {
                        ToastUtils.showLong(object.getString("message"));
                    }
                }
            } catch (Exception e) {
                myProgressDialog.dismiss();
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

        // Failed requests close the progress dialog and show a message chosen by matching
        // substrings of the error text; any other error text is shown as it stands.
        @Override
        public void onResponseFailure(String result, String responseUrl) {

            if (isFinishing()) {
                return;
            }

            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }

            if (result.contains("timed out")
                    || result.contains("TimeoutException")) {
                ZCUtils.showMsg(OrderAcceptDetailActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(OrderAcceptDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(OrderAcceptDetailActivity.this, result);
            }

        }
    };

    @Override
    public void onClick(View v) {

    }

    /**
     * Outer list: one row per group, showing its number, goods and warehouse, plus a nested list
     * of that group's lines and a button that adds a line.
     */
    class OrderAcceptDetailAdapter extends BaseQuickAdapter<OrderAcceptDetailTitleBean, BaseViewHolder> {

        public OrderAcceptDetailAdapter(List<OrderAcceptDetailTitleBean> data) {
            super(R.layout.item_order_accept_detail, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, OrderAcceptDetailTitleBean item) {
            // Rows are numbered from 1 by adapter position, so the first group shows "1.".
            helper.setText(R.id.tv_number, helper.getAdapterPosition() + 1 + ".");
            helper.setText(R.id.tv_goodsName, item.getGoodsName());
            helper.setText(R.id.tv_comWarehouseName, item.getComWarehouseName());
            RecyclerView detailRecyclerView = helper.getView(R.id.mRecyclerView);
            detailRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // A new inner adapter is made on every bind and told the group's position, which its
            // click handlers use to find the group in retailStoreList.
            OrderAcceptDetailAdapter2 orderAcceptDetailAdapter2 = new OrderAcceptDetailAdapter2(mContext, helper.getAdapterPosition());
            orderAcceptDetailAdapter2.setDatas(item.getDetails());
            detailRecyclerView.setAdapter(orderAcceptDetailAdapter2);
            TextView tv_add = helper.getView(R.id.tv_add);
            if (!TextUtils.isEmpty(endSign) && endSign.equals("1")) {
                tv_add.setVisibility(View.GONE);
            } else {
                tv_add.setVisibility(View.VISIBLE);
            }
            // Adds a line to this group by copying the last line's identity, charges, prices and
            // Old_ values into a new bean. Quantities, storage and batch are not copied, and the
            // new line counts as checked.
            helper.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderAcceptDetailBean.DetailsBean detailsBean = new OrderAcceptDetailBean.DetailsBean();
                    List<OrderAcceptDetailBean.DetailsBean> details = getData().get(helper.getAdapterPosition()).getDetails();
                    // The new line keeps the same id as the line it was copied from, so the save
                    // request sends that id more than once.
                    detailsBean.setId(details.get(details.size() - 1).getId());
                    detailsBean.setCanUseNum(details.get(details.size() - 1).getCanUseNum());
                    detailsBean.setNum(details.get(details.size() - 1).getNum());
                    detailsBean.setPrice(details.get(details.size() - 1).getPrice());
                    detailsBean.setFavourableOne(details.get(details.size() - 1).getFavourableOne());
                    detailsBean.setDiscount(details.get(details.size() - 1).getDiscount());
                    detailsBean.setFavourable(details.get(details.size() - 1).getFavourable());
                    detailsBean.setCouponsMoney(details.get(details.size() - 1).getCouponsMoney());
                    detailsBean.setGoodsId(details.get(details.size() - 1).getGoodsId());
                    detailsBean.setGoodsBatchSort(details.get(details.size() - 1).getGoodsBatchSort());
                    detailsBean.setComWarehouseId(details.get(details.size() - 1).getComWarehouseId());
                    detailsBean.setGoodsName(details.get(details.size() - 1).getGoodsName());
                    detailsBean.setBalanceCharge(details.get(details.size() - 1).getBalanceCharge());
                    detailsBean.setUsePolicySign(details.get(details.size() - 1).getUsePolicySign());
                    detailsBean.setReadOnlySign(details.get(details.size() - 1).getReadOnlySign());
                    detailsBean.setAbrasionCharge(details.get(details.size() - 1).getAbrasionCharge());
                    detailsBean.setFavourableCount(details.get(details.size() - 1).getFavourableCount());
                    detailsBean.setInnertubeMatCharge(details.get(details.size() - 1).getInnertubeMatCharge());
                    detailsBean.setOutStoreModeId(details.get(details.size() - 1).getOutStoreModeId());
                    detailsBean.setOutStoreModeName(details.get(details.size() - 1).getOutStoreModeName());
                    detailsBean.setSettingPrice(details.get(details.size() - 1).getSettingPrice());
                    detailsBean.setX_price(details.get(details.size() - 1).getX_price());
                    detailsBean.setX_priceFlag(details.get(details.size() - 1).getX_priceFlag());
                    // Marks the copy as added on this screen; save sends this as isNewAddFlag_n.
                    detailsBean.setIsNewAddFlag("1");
                    detailsBean.setX_pfj(details.get(details.size() - 1).getX_pfj());
                    detailsBean.setX_lowestprice(details.get(details.size() - 1).getX_lowestprice());
                    detailsBean.setX_favourableOne(details.get(details.size() - 1).getX_favourableOne());

                    detailsBean.setOld_price(details.get(details.size() - 1).getOld_price());
                    detailsBean.setOld_setFavourableOne(details.get(details.size() - 1).getOld_setFavourableOne());
                    detailsBean.setOld_total(details.get(details.size() - 1).getOld_total());
                    detailsBean.setOld_favourable(details.get(details.size() - 1).getOld_favourable());
                    detailsBean.setOld_favourablePrice(details.get(details.size() - 1).getOld_favourablePrice());
                    detailsBean.setOld_money(details.get(details.size() - 1).getOld_money());
                    detailsBean.setOld_discount(details.get(details.size() - 1).getOld_discount());
                    // Only the inner list is refreshed, and the totals are not recalculated at
                    // this point.
                    getData().get(helper.getAdapterPosition()).getDetails().add(detailsBean);
                    orderAcceptDetailAdapter2.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Inner list showing one group's lines as a table row per line. The rows scroll sideways
     * together, and taps on them select storage, edit quantity or price, or toggle the line.
     */
    class OrderAcceptDetailAdapter2 extends RecyclerView.Adapter<OrderAcceptDetailAdapter2.ItemViewHolder> {

        private Context context;
        /**
         * Index of this group in retailStoreList, fixed when the adapter is created. It hides the
         * activity's parentPosition inside this class.
         */
        private int parentPosition;
        private List<OrderAcceptDetailBean.DetailsBean> datas;
        /**
         * Every holder this adapter has bound, kept so one row's horizontal scroll can be copied
         * to the others.
         */
        private List<ItemViewHolder> mViewHolderList;
        /**
         * Horizontal offset applied to a holder the first time it is laid out.
         */
        private int offestX = 0;

        public OrderAcceptDetailAdapter2(Context context, int parentPosition) {
            this.context = context;
            this.parentPosition = parentPosition;
            mViewHolderList = new ArrayList<>();
        }

        /**
         * Keeps a reference to the group's details list, so edits made through datas land directly
         * in retailStoreList.
         */
        public void setDatas(List<OrderAcceptDetailBean.DetailsBean> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_accept_detail2, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            //第一条数据才将表头显示出来
            if (position == 0) {
                holder.ll_header.setVisibility(View.VISIBLE);
            } else {
                holder.ll_header.setVisibility(View.GONE);
            }
            //最后一条数据显示底部分隔线
            if (position == datas.size() - 1) {
                holder.view_bottom.setVisibility(View.VISIBLE);
            } else {
                holder.view_bottom.setVisibility(View.GONE);
            }

            // Read-only mode hides the check column and the available-quantity column along with
            // its header.
            if (!TextUtils.isEmpty(endSign) && endSign.equals("1")) {
                holder.view_left.setVisibility(View.GONE);
                holder.rl_check.setVisibility(View.GONE);
                holder.tv_value3.setVisibility(View.GONE);
                holder.tv_title_3.setVisibility(View.GONE);
            } else {
                holder.view_left.setVisibility(View.VISIBLE);
                holder.rl_check.setVisibility(View.VISIBLE);
                holder.tv_value3.setVisibility(View.VISIBLE);
                holder.tv_title_3.setVisibility(View.VISIBLE);
            }

            // tv_value5 shows the remaining quantity and tv_value6 the price; these are the two
            // cells that open editNum.
            holder.tv_value1.setText(datas.get(position).getComStorageName());
            holder.tv_value2.setText(datas.get(position).getGoodsBatchName());
            holder.tv_value3.setText(datas.get(position).getCanUseNum());
            holder.tv_value4.setText(datas.get(position).getNum());
            holder.tv_value5.setText(datas.get(position).getRemainNum());
            holder.tv_value6.setText(datas.get(position).getPrice());
            holder.tv_value7.setText(datas.get(position).getMoney());
            holder.tv_value8.setText(datas.get(position).getFavourableOne());
            holder.tv_value9.setText(datas.get(position).getDiscount());
            holder.tv_value10.setText(datas.get(position).getFavourable());
            holder.tv_value11.setText(datas.get(position).getCouponsMoney());
            holder.tv_value12.setText(datas.get(position).getFavourablePrice());
            holder.tv_value13.setText(datas.get(position).getTotal());

            // A recycled holder is added only once, so the scroll list grows with the number of
            // holders, not with the number of binds.
            if (!mViewHolderList.contains(holder)) {
                mViewHolderList.add(holder);
            }
            //为每一个item中的HorizontalScrollView设置滚动监听
            holder.horItemScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
                @Override
                public void onCustomScrollChange(CustomHorizontalScrollView scrollView, int scrollX,
                                                 int scrollY, int oldScrollX, int oldScrollY) {
                    // Copies this row's scroll position to every other bound row. Rows that are
                    // scrolled this way fire the listener too, but they scroll the others to the
                    // same X.
                    for (int i = 0; i < mViewHolderList.size(); i++) {
                        ItemViewHolder vh = mViewHolderList.get(i);
                        if (vh != holder) {
                            vh.horItemScrollview.scrollTo(scrollX, 0);
                        }
                    }
                }
            });

            //每个ItemViewHolder只在第一次布局完成时按偏移量滚动一次
            holder.horItemScrollview.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // A holder that is reused keeps its flag, so this offset scroll runs
                            // only the first time each holder is laid out.
                            if (!holder.isLayoutFinish()) {
                                //根据偏移量滚动距离
                                holder.horItemScrollview.scrollTo(offestX, 0);
                                holder.setLayoutFinish(true);
                            }
                        }
                    });

            // The icon is picked from the state before the toggle: an unchecked line becomes
            // checked and shows checkbox_pressed. Unchecked lines are left out of calSum and the
            // save request.
            holder.rl_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (datas.get(position).isCancelCheck()) {
                        holder.iv_check.setBackgroundResource(R.drawable.checkbox_pressed);
                    } else {
                        holder.iv_check.setBackgroundResource(R.drawable.checkbox_normal);
                    }
                    // Reaches the same bean as datas.get(position), because datas is this group's
                    // details list.
                    OrderAcceptDetailBean.DetailsBean detailsBean = retailStoreList.get(parentPosition).getDetails().get(position);
                    detailsBean.setCancelCheck(!detailsBean.isCancelCheck());
                    calSum();
                }
            });

            // Opens the storage picker with request code 8. The started activity's result goes to
            // the activity passed as context, so context must be OrderAcceptDetailActivity for the
            // request 8 branch to handle it.
            holder.tv_value1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(endSign) && endSign.equals("1")) {
                        return;
                    }
                    Intent intent = new Intent(context, SelectStorageActivity.class);
                    intent.putExtra("parentPosition", parentPosition);
                    intent.putExtra("comWarehouseId", datas.get(position).getComWarehouseId());
                    intent.putExtra("comId", acceptDetailBean.getComId());
                    intent.putExtra("goodsId", datas.get(position).getGoodsId());
                    intent.putExtra("goodsBatchSort", datas.get(position).getGoodsBatchSort());
                    intent.putExtra("radiateArea", acceptDetailBean.getRadiateArea());
                    // The line index is taken from the holder at tap time, while the rest of this
                    // handler uses the position captured at bind.
                    intent.putExtra("currentPosition", holder.getAdapterPosition());
                    ((Activity) context).startActivityForResult(intent, 8);
                }
            });

            // Quantity edit; editNum recomputes the line on the server before changing it.
            holder.tv_value5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(endSign) && endSign.equals("1")) {
                        return;
                    }
                    editNum(parentPosition, datas, holder, "数量");
                }
            });

            holder.tv_value6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(endSign) && endSign.equals("1")) {
                        return;
                    }
                    editNum(parentPosition, datas, holder, "价格");
                }
            });
        }

        @Override
        public int getItemCount() {
            // datas stays null until setDatas is called, so the list is empty until then.
            return datas == null ? 0 : datas.size();
        }


        /**
         * 获取当前缓存的ItemViewHolder
         */
        public List<ItemViewHolder> getViewHolderCacheList() {
            return mViewHolderList;
        }

        public int getOffestX() {
            return offestX;
        }


        /**
         * Holds one table row's views, plus a flag for whether its first-layout scroll has run.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.ll_header)
            LinearLayout ll_header;
            @BindView(R.id.hor_item_scrollview)
            CustomHorizontalScrollView horItemScrollview;
            @BindView(R.id.tv_title_3)
            TextView tv_title_3;
            @BindView(R.id.view_left)
            View view_left;
            @BindView(R.id.tv_value1)
            TextView tv_value1;
            @BindView(R.id.tv_value2)
            TextView tv_value2;
            @BindView(R.id.tv_value3)
            TextView tv_value3;
            @BindView(R.id.tv_value4)
            TextView tv_value4;
            @BindView(R.id.tv_value5)
            TextView tv_value5;
            @BindView(R.id.tv_value6)
            TextView tv_value6;
            @BindView(R.id.tv_value7)
            TextView tv_value7;
            @BindView(R.id.tv_value8)
            TextView tv_value8;
            @BindView(R.id.tv_value9)
            TextView tv_value9;
            @BindView(R.id.tv_value10)
            TextView tv_value10;
            @BindView(R.id.tv_value11)
            TextView tv_value11;
            @BindView(R.id.tv_value12)
            TextView tv_value12;
            @BindView(R.id.tv_value13)
            TextView tv_value13;
            @BindView(R.id.view_bottom)
            View view_bottom;
            @BindView(R.id.rl_check)
            RelativeLayout rl_check;
            @BindView(R.id.iv_check)
            ImageView iv_check;

            public boolean isLayoutFinish() {
                return isLayoutFinish;
            }

            public void setLayoutFinish(boolean layoutFinish) {
                isLayoutFinish = layoutFinish;
            }

            /**
             * Starts false for each new holder and is set true once, by the first onGlobalLayout.
             */
            private boolean isLayoutFinish;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Opens a dialog to change one line's quantity ("数量") or price ("价格"). On confirm,
     * countFavourable2 is sent through OkHttpUtils rather than netUtil, so condition is not
     * touched and the netUtil chain is not disturbed.
     */
    public void editNum(final int parentPosition, final List<OrderAcceptDetailBean.DetailsBean> datas, final OrderAcceptDetailAdapter2.ItemViewHolder holder, final String type) {
        // Replaces the activity's etAlertNum, so the confirm handler reads the field of the dialog
        // opened most recently.
        View settingView = LayoutInflater.from(this).inflate(R.layout.view_alert_editnum1, null);
        etAlertNum = settingView.findViewById(R.id.alert_etgoodsNum);
        TextView tv_title = settingView.findViewById(R.id.tv_title);
        Button btnCancel = settingView.findViewById(R.id.alert_btnCancle);
        Button btnAffirm = settingView.findViewById(R.id.alert_btnAffirm);
        btnAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                myProgressDialog.show();
                // Each value goes through null2Length0, so a null field is sent as an empty string
                // rather than being left out.
                PostFormBuilder postFormBuilder = OkHttpUtils.post().
                        url(base_url + "/MobilePhoneClientInStoreOrderAction.do?method=countFavourable2")
                        .addParams("tokenId", tokenId)
                        .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                        .addParams("money", StringUtils.null2Length0(datas.get(holder.getAdapterPosition()).getMoney()))
                        .addParams("favourable", StringUtils.null2Length0(datas.get(holder.getAdapterPosition()).getFavourable()))
                        .addParams("favourableOne", StringUtils.null2Length0(datas.get(holder.getAdapterPosition()).getFavourableOne()))
                        .addParams("discount", StringUtils.null2Length0(datas.get(holder.getAdapterPosition()).getDiscount()))
                        .addParams("total", StringUtils.null2Length0(datas.get(holder.getAdapterPosition()).getTotal()))
                        .addParams("favourableCount", StringUtils.null2Length0(datas.get(holder.getAdapterPosition()).getFavourableCount()))
                        .addParams("favourablePrice", StringUtils.null2Length0(datas.get(holder.getAdapterPosition()).getFavourablePrice()))
                        .addParams("couponsMoney", StringUtils.null2Length0(datas.get(holder.getAdapterPosition()).getCouponsMoney()))
                        .addParams("balanceCharge", StringUtils.null2Length0(datas.get(holder.getAdapterPosition()).getBalanceCharge()))
                        .addParams("abrasionCharge", StringUtils.null2Length0(datas.get(holder.getAdapterPosition()).getAbrasionCharge()))
                        .addParams("innertubeMatCharge", StringUtils.null2Length0(datas.get(holder.getAdapterPosition()).getInnertubeMatCharge()))
                        .addParams("outStoreModeId", StringUtils.null2Length0(datas.get(holder.getAdapterPosition()).getOutStoreModeId()))
                        .addParams("type", type);
                // In quantity mode the typed value is sent as num along with the current price; in
                // price mode it is sent as price along with the current remaining quantity.
                if (type.equals("数量")) {
                    postFormBuilder.addParams("num", StringUtils.null2Length0(etAlertNum.getText().toString()));
                    postFormBuilder.addParams("price", StringUtils.null2Length0(datas.get(holder.getAdapterPosition()).getPrice()));
                } else if (type.equals("价格")) {
                    postFormBuilder.addParams("num", StringUtils.null2Length0(datas.get(holder.getAdapterPosition()).getRemainNum()));
                    postFormBuilder.addParams("price", StringUtils.null2Length0(etAlertNum.getText().toString()));
                }
                postFormBuilder.build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                myProgressDialog.dismiss();
                                ToastUtil.showShortToast(e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (isFinishing()) {
                                    return;
                                }
                                myProgressDialog.dismiss();
                                // numDialog is the dialog opened most recently, which is the one
                                // holding this confirm button.
                                numDialog.dismiss();
                                try {
                                    JSONObject object = new JSONObject(response);
                                    String state = object.getString("state");
                                    if (state.equals("1")) {
                                        String total = object.getString("total");
                                        String favourable = object.getString("favourable");
                                        String favourableOne = object.getString("favourableOne");
                                        String favourablePrice = object.getString("favourablePrice");
                                        String money = object.getString("money");
                                        String discount = object.getString("discount");

                                        // The line is looked up again by the holder's position
                                        // when the reply arrives, not by the position at tap time.
                                        datas.get(holder.getAdapterPosition()).setTotal(total);
                                        datas.get(holder.getAdapterPosition()).setFavourable(favourable);
                                        datas.get(holder.getAdapterPosition()).setFavourableOne(favourableOne);
                                        datas.get(holder.getAdapterPosition()).setFavourablePrice(favourablePrice);
                                        datas.get(holder.getAdapterPosition()).setMoney(money);
                                        datas.get(holder.getAdapterPosition()).setDiscount(discount);
                                        // The typed value is stored only after the server accepts
                                        // it, so a refused edit leaves the line as it was.
                                        if (type.equals("数量")) {
                                            datas.get(holder.getAdapterPosition()).setRemainNum(etAlertNum.getText().toString());
                                            holder.tv_value5.setText(etAlertNum.getText().toString());
                                        } else if (type.equals("价格")) {
                                            datas.get(holder.getAdapterPosition()).setPrice(etAlertNum.getText().toString());
                                            holder.tv_value6.setText(etAlertNum.getText().toString());
                                        }

                                        // datas is already this group's list, so this assignment
                                        // keeps the same list in place.
                                        retailStoreList.get(parentPosition).setDetails(datas);
                                        holder.tv_value9.setText(discount);
                                        holder.tv_value7.setText(money);
                                        holder.tv_value8.setText(favourableOne);
                                        holder.tv_value10.setText(favourable);
                                        holder.tv_value12.setText(favourablePrice);
                                        holder.tv_value13.setText(total);
                                        calSum();
                                    } else {
                                        ToastUtil.showShortToast(object.getString("message"));
                                    }

                                    calSum();
                                } catch (Exception e) {
                                    myProgressDialog.dismiss();
                                    ToastUtil.showShortToast(e.getMessage());
                                }
                            }
                        });
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                numDialog.dismiss();
            }
        });

        // Prefills the field with the current value without trailing zeros, so a price of "12.50"
        // shows as "12.5".
        if (type.equals("数量")) {
            etAlertNum.setText(removeZero(datas.get(holder.getAdapterPosition()).getRemainNum()));
            tv_title.setText("修改数量");
        } else if (type.equals("价格")) {
            etAlertNum.setText(removeZero(datas.get(holder.getAdapterPosition()).getPrice()));
            tv_title.setText("修改单价");
        }
        // The dialog can be dismissed by tapping outside it or with back, as well as with the
        // cancel button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setView(settingView);
        numDialog = builder.show();
    }


    /**
     * Sums quantity, amount, discount and settled total over every checked line in every group,
     * then shows each sum without trailing zeros.
     */
    public void calSum() {
        int sumCount = 0;
        double sumMoney = 0, sumDiscount = 0, sumJsMoney = 0;
        for (int i = 0; i < retailStoreList.size(); i++) {
            List<OrderAcceptDetailBean.DetailsBean> details = retailStoreList.get(i).getDetails();
            for (int j = 0; j < details.size(); j++) {
                // Lines whose remaining quantity is 0, negative or unreadable are skipped
                // entirely, so their money is left out of the totals too.
                if (!details.get(j).isCancelCheck() && Mutils.string2int(details.get(j).getRemainNum()) > 0) {
                    sumCount += Mutils.string2int(details.get(j).getRemainNum());
                    sumMoney += string2double(details.get(j).getMoney());
                    sumDiscount += string2double(details.get(j).getFavourable());
                    sumJsMoney += string2double(details.get(j).getTotal());
                }
            }
        }
        // The sums are doubles, so 150.0 becomes "150.0" first; removeZero then shows it as "150".
        tv_sumNum.setText(removeZero("" + sumCount));
        tv_sumMoney.setText(removeZero("" + sumMoney));
        tv_sumDivMoney.setText(removeZero("" + sumDiscount));
        tv_sumJsMoney.setText(removeZero("" + sumJsMoney));
    }

    /**
     * String转int
     */
    public int string2int(String value) {
        // Strips trailing zeros first, so "3.0" becomes "3" and parses to 3. "2.5" stays "2.5",
        // fails Integer.valueOf and returns 0, as do null, empty and non-numeric input.
        int result = 0;
        try {
            if (!TextUtils.isEmpty(value)) {
                value = removeZero(value);
                result = Integer.valueOf(value);
            }
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    /**
     * String转double
     */
    public double string2double(String value) {
        // Commas are removed before parsing, so "1,234.5" gives 1234.5. Null, empty or unparseable
        // input gives 0.
        double result = 0;
        try {
            if (!TextUtils.isEmpty(value)) {
                value = value.replaceAll(",", "");
                result = Double.valueOf(value);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 去掉小数点后多余的0
     */
    public String removeZero(String value) {
        // "12.500" becomes "12.5", and "100.00" becomes "100" because toPlainString writes out the
        // 1E+2 that stripTrailingZeros produces. Input that BigDecimal cannot parse, including
        // null, is returned unchanged.
        try {
            BigDecimal decimal = new BigDecimal(value);
            decimal = decimal.stripTrailingZeros();
            value = decimal.toPlainString();
        } catch (Exception e) {
        }
        return value;
    }
}
