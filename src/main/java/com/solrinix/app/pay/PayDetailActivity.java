/*
 * Shows one payment record and lets the user approve it. Startup runs a fixed chain of requests:
 * the finance-module flag first, then the record itself, then, when the record has a manufacturer,
 * a balance summary. Every request goes through one inherited network helper with a single
 * listener, and the shared condition field records which request is in flight so the listener
 * knows how to parse the reply. The record's header ids are kept in fields so that detail rows can
 * open the balance screen with them. A detail row's auxiliary fields can be shown in a dialog.
 */
package com.solrinix.app.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Description: 付款单详情
 */
public class PayDetailActivity extends BaseActivity{

    /**
     * Request codes stored in condition before each call. The listener tests only these four
     * values, so any new request needs its own code and branch.
     */
    private static final int SEARCH=1;
    private static final int CHECK=2;
    private static final int GETSUMABOUTMONEY=7;
    private static final int ISBUYFINANCEMODULE=8;

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_dates)
    TextView tv_dates;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_comName)
    TextView tv_comName;
    @BindView(R.id.tv_comDepartmentName)
    TextView tv_comDepartmentName;
    @BindView(R.id.tv_comPersonnelName)
    TextView tv_comPersonnelName;
    @BindView(R.id.tv_manufacturerName)
    TextView tv_manufacturerName;
    @BindView(R.id.tv_tagName)
    TextView tv_tagName;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_check)
    Button btn_check;
    @BindView(R.id.ll_current_data)
    LinearLayout ll_current_data;
    @BindView(R.id.tv_leaveArrearageMoney)
    TextView tv_leaveArrearageMoney;
    @BindView(R.id.tv_leaveSellBalanceMoney)
    TextView tv_leaveSellBalanceMoney;
    @BindView(R.id.tv_leaveOldBalanceMoney)
    TextView tv_leaveOldBalanceMoney;
    @BindView(R.id.tv_leaveOtherBalanceMoney)
    TextView tv_leaveOtherBalanceMoney;

    /**
     * Record id from the launching intent; sent with the fetch and the approve request.
     */
    private String id;
    private PayDetailAdapter listAdapter;
    /**
     * Owned by the activity and handed to the adapter, which reads from this same instance; it is
     * refilled in place and never replaced.
     */
    private List<PayDetailBean.DetailsBean> listDatas = new ArrayList<>();
    /**
     * Filled from the fetched record and forwarded to the balance screen and the summary request;
     * they stay null until a fetch succeeds.
     */
    private String comId;
    private String manufacturerId;
    private String comDepartmentId;
    private String tagId;
    /**
     * Approval flags passed in by the caller as strings; they decide only whether the check button
     * is made visible.
     */
    private String checkSign;
    private String canCheckSign;

    @Override
    public void onClick(View v) {

    }

    /**
     * ButterKnife.bind must run after setContentView so the views exist, and before initData,
     * which uses the bound fields.
     */
    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_pay_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);

        initData();
    }

    private void initData(){
        // A missing extra gives null, which is sent unchanged as the id parameter.
        id = getIntent().getStringExtra("id");

        canCheckSign = getIntent().getStringExtra("canCheckSign");
        checkSign = getIntent().getStringExtra("checkSign");
        //canCheckSign:可否审核（0：不可，1：可） checkSign: 审核状态（0：未审核，1：已审核）
        if (!TextUtils.isEmpty(canCheckSign)&&canCheckSign.equals("1")&&!TextUtils.isEmpty(checkSign)&&checkSign.equals("0")) {
            // Shown only when canCheckSign is "1" and checkSign is "0"; any other pair, including
            // a missing extra, leaves the layout's own visibility unchanged.
            btn_check.setVisibility(View.VISIBLE);
        }

        listAdapter = new PayDetailAdapter(listDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        // One listener serves all four requests; it relies on condition being set before each
        // request is sent.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows exist only after a successful fetch, so by the time a row is clicked the
                // header id fields have been filled.
                PayDetailBean.DetailsBean detailsBean = listDatas.get(position);
                if(view.getId()==R.id.btn_balanceIdsMoney){
                    Intent intent=new Intent(PayDetailActivity.this,PayUseBalanceActivity.class);
                    // The target screen receives the record's header ids together with this row's
                    // detail id, payment-mode property and balance amount.
                    intent.putExtra("from","detail");
                    intent.putExtra("comId", comId);
                    intent.putExtra("manufacturerId", manufacturerId);
                    intent.putExtra("comDepartmentId", comDepartmentId);
                    intent.putExtra("orderDepartmentName", tv_comDepartmentName.getText().toString());
                    intent.putExtra("tagId", tagId);
                    intent.putExtra("id",listDatas.get(position).getDetailId());
                    intent.putExtra("paymentModeProperty",listDatas.get(position).getPaymentModeProperty());
                    intent.putExtra("balanceIdsMoney",listDatas.get(position).getBalanceIdsMoney());
                    startActivity(intent);
                }else if(view.getId()==R.id.btn_fuzhu){
                    // The second row button opens a read-only dialog with the row's auxiliary
                    // fields.
                    showDetailDialog(detailsBean);
                }

            }
        });

        // Begins the request chain; the record fetch only starts after this reply arrives with
        // state "1".
        isBuyfinancemodule();
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener=new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String content, String tag) {
            // A reply that arrives after the activity started finishing is ignored so views are
            // not updated on a closing screen.
            if(isFinishing()){
                return;
            }
            try
            {
                // Branches on the code of the last request sent, not on the tag argument.
                if (condition == SEARCH) {
                    myProgressDialog.dismiss();
                    PayDetailBean bean = ParseUtils.parseJson(content, PayDetailBean.class);
                    // A state other than "1" means the server rejected the request; its message is
                    // shown and the screen stays empty.
                    if (bean.getState().equals("1")) {
                        tv_dates.setText(bean.getDates());
                        tv_number.setText(bean.getNumber());
                        tv_comName.setText(bean.getComName());
                        tv_comDepartmentName.setText(bean.getComDepartmentName());
                        tv_comPersonnelName.setText(bean.getComPersonnelName());
                        tv_manufacturerName.setText(bean.getManufacturerName());
                        tv_tagName.setText(bean.getTagName());
                        tv_money.setText(bean.getMoney());

                        // Kept for the row-button intent and for getSumAboutMoney, which reads
                        // comId and manufacturerId.
                        comId = bean.getComId();
                        manufacturerId = bean.getManufacturerId();
                        comDepartmentId = bean.getComDepartmentId();
                        tagId = bean.getTagId();
                        List<PayDetailBean.DetailsBean> list = bean.getDetails();
                        // Cleared and refilled in place because the adapter holds this same list;
                        // notifyDataSetChanged then redraws all rows.
                        listDatas.clear();
                        listDatas.addAll(list);
                        listAdapter.setUnBalanceValues(bean.getUnBalanceValues());
                        listAdapter.notifyDataSetChanged();

                        // The summary request needs a manufacturer; with none, the chain ends here
                        // and the summary block keeps its layout visibility.
                        if(!TextUtils.isEmpty(manufacturerId)){
                            getSumAboutMoney();
                        }else {
                            myProgressDialog.dismiss();
                        }
                    } else {
                        ZCUtils.showMsg(PayDetailActivity.this, bean.getMessage());
                    }
                }else if(condition==CHECK){
                    myProgressDialog.dismiss();
                    JSONObject jo=new JSONObject(content);
                    if(jo.getString("state").equals("1")){
                        ToastUtil.showShortToast(jo.getString("message"));
                        // Result code 2 reports a successful approval to the caller before the
                        // screen closes; on failure the screen stays open with the message.
                        setResult(2);
                        finish();
                    }else{
                        ToastUtil.showShortToast(jo.getString("message"));
                    }
                }else if(condition==GETSUMABOUTMONEY){
                    myProgressDialog.dismiss();
                    JSONObject result=new JSONObject(content);
                    if(result.getString("state").equals("1")) {
                        ll_current_data.setVisibility(View.VISIBLE);
                        // Each summary amount is set only if its key is present, so an absent key
                        // leaves that TextView's previous text in place.
                        if (result.has("leaveArrearageMoney")){
                            tv_leaveArrearageMoney.setText(result.getString("leaveArrearageMoney"));
                        }
                        if (result.has("leaveSellBalanceMoney")){
                            tv_leaveSellBalanceMoney.setText(result.getString("leaveSellBalanceMoney"));
                        }
                        if (result.has("leaveOldBalanceMoney")){
                            tv_leaveOldBalanceMoney.setText(result.getString("leaveOldBalanceMoney"));
                        }
                        if (result.has("leaveOtherBalanceMoney")) {
                            tv_leaveOtherBalanceMoney.setText(result.getString("leaveOtherBalanceMoney"));
                        }
                    }else{
                        if (result.has("message")) {
                            ToastUtil.showShortToast(result.getString("message"));
                        }
                    }
                }else if(condition==ISBUYFINANCEMODULE){
                    JSONObject result=new JSONObject(content);
                    if(result.getString("state").equals("1")){
                        // Passed to the adapter before the fetch so rows are drawn with the flag
                        // already set; the server sends "0" when the module is absent and "1" when
                        // it is present.
                        String isBuyFinanceModule=result.getString("isBuyFinanceModule");//0 未购买，1已购买
                        listAdapter.setIsBuyFinanceModule(isBuyFinanceModule);
                        getData();
                    }else{
                        // No dismiss on success here, because getData shows the same progress
                        // dialog and the SEARCH branch dismisses it.
                        myProgressDialog.dismiss();
                        if(result.has("message")){
                            ToastUtil.showShortToast(result.getString("message"));
                        }
                    }
                }
            }catch (Exception e){
                // Any parse or lookup failure in the branches above ends here; the message dialog
                // tells the user to log in again, and its OK button finishes all activities. The
                // null check keeps a second failure from opening another dialog.
                if(alertDialog==null){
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
        public void onResponseFailure(String content, String tag) {
            if(isFinishing()){
                return;
            }
            // Network failures close the progress dialog and show a message regardless of which
            // request failed.
            if(myProgressDialog!=null) {
                myProgressDialog.dismiss();
            }
            // Timeouts and refused connections get fixed messages; any other failure text is shown
            // as received.
            if (content.contains("timed out") || content.contains("TimeoutException")) {
                ZCUtils.showMsg(PayDetailActivity.this, "连接超时，请稍候重试！");
            } else if (content.contains("refused")) {
                ZCUtils.showMsg(PayDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(PayDetailActivity.this, content);
            }
        }
    };

    /**
     * Fetches the record for id; the SEARCH branch fills the header and rows and may chain to
     * getSumAboutMoney.
     */
    public void getData(){
        myProgressDialog.show();
        condition=SEARCH;

        RequestParams requestParams=new RequestParams();
        requestParams.addBodyParameter("tokenId",tokenId);
        // StringUtils.null2Length0 sends an empty string instead of null when no default shop is
        // set; the other requests do the same.
        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        requestParams.addBodyParameter("id",id);
        netUtil.getNetGetRequest(base_url+"/PhonePayNewAction.do?method=phoneSearchOneRecord",requestParams);
    }

    /**
     * First request in the chain; its success handler calls getData.
     */
    public void isBuyfinancemodule(){
        myProgressDialog.show();
        condition=ISBUYFINANCEMODULE;
        myProgressDialog.show();
        RequestParams requestParams=new RequestParams();
        requestParams.addBodyParameter("tokenId",tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(base_url+"/MobilePhoneAction.do?method=isBuyFinanceModule",requestParams);
    }

    /**
     * Sends the approval for this record; success sets result code 2 and closes the screen.
     */
    public void check(){
        myProgressDialog.show();
        condition=CHECK;
        RequestParams requestParams=new RequestParams();
        requestParams.addBodyParameter("tokenId",tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        requestParams.addBodyParameter("id",id);
        netUtil.getNetGetRequest(base_url+"/FinancingComRenderChargeAction.do?method=checkYes",requestParams);
    }

    /**
     * Requires comId and manufacturerId from a completed fetch; only the SEARCH branch calls it.
     */
    public void getSumAboutMoney(){
        myProgressDialog.show();
        condition=GETSUMABOUTMONEY;
        RequestParams requestParams=new RequestParams();
        requestParams.addBodyParameter("tokenId",tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        requestParams.addBodyParameter("comId",comId);
        requestParams.addBodyParameter("manufacturerId",manufacturerId);
        netUtil.getNetGetRequest(base_url+"/PhonePayNewAction.do?method=getSumAboutMoney",requestParams);
    }

    /**
     * Reached through the binder's click listeners for both ids.
     */
    @OnClick({R.id.ib_back, R.id.btn_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_check:
                check();
                break;
        }
    }

    /**
     * Builds a dialog that shows one row's auxiliary fields; only the fields with text get their
     * row made visible and labelled.
     */
    public void showDetailDialog(PayDetailBean.DetailsBean detailsBean) {
        View v = View.inflate(this, R.layout.view_alertdialog4, null);
        TextView tv_title=v.findViewById(R.id.tv_title);
        LinearLayout ll_item1=v.findViewById(R.id.ll_item1);
        TextView tv_title1=v.findViewById(R.id.tv_title1);
        TextView tv_content1=v.findViewById(R.id.tv_content1);
        LinearLayout ll_item2=v.findViewById(R.id.ll_item2);
        TextView tv_title2=v.findViewById(R.id.tv_title2);
        TextView tv_content2=v.findViewById(R.id.tv_content2);
        LinearLayout ll_item3=v.findViewById(R.id.ll_item3);
        TextView tv_title3=v.findViewById(R.id.tv_title3);
        TextView tv_content3=v.findViewById(R.id.tv_content3);
        LinearLayout ll_item4=v.findViewById(R.id.ll_item4);
        TextView tv_title4=v.findViewById(R.id.tv_title4);
        TextView tv_content4=v.findViewById(R.id.tv_content4);
        LinearLayout ll_item5=v.findViewById(R.id.ll_item5);
        TextView tv_title5=v.findViewById(R.id.tv_title5);
        TextView tv_content5=v.findViewById(R.id.tv_content5);
        LinearLayout ll_item6=v.findViewById(R.id.ll_item6);
        TextView tv_title6=v.findViewById(R.id.tv_title6);
        TextView tv_content6=v.findViewById(R.id.tv_content6);
        LinearLayout ll_item7=v.findViewById(R.id.ll_item7);
        TextView tv_title7=v.findViewById(R.id.tv_title7);
        TextView tv_content7=v.findViewById(R.id.tv_content7);
        LinearLayout ll_item8=v.findViewById(R.id.ll_item8);
        TextView tv_title8=v.findViewById(R.id.tv_title8);
        TextView tv_content8=v.findViewById(R.id.tv_content8);
        LinearLayout ll_item9=v.findViewById(R.id.ll_item9);
        TextView tv_title9=v.findViewById(R.id.tv_title9);
        TextView tv_content9=v.findViewById(R.id.tv_content9);
        LinearLayout ll_item10=v.findViewById(R.id.ll_item10);
        TextView tv_title10=v.findViewById(R.id.tv_title10);
        TextView tv_content10=v.findViewById(R.id.tv_content10);
        Button btn_alert_ok=v.findViewById(R.id.btn_alert_ok);

        // Each of the ten rows is handled the same way: if the field is empty, the row is left as
        // the layout defines it. For example, a detail with only a department and a brand makes
        // rows 1 and 8 visible.
        if(!TextUtils.isEmpty(detailsBean.getAssistantJcComDepartmentName())) {
            ll_item1.setVisibility(View.VISIBLE);
            tv_title1.setText("部门:");
            tv_content1.setText(detailsBean.getAssistantJcComDepartmentName());
        }
        if(!TextUtils.isEmpty(detailsBean.getAssistantJcComPersonnelName())){
            ll_item2.setVisibility(View.VISIBLE);
            tv_title2.setText("职员:");
            tv_content2.setText(detailsBean.getAssistantJcComPersonnelName());
        }
        if(!TextUtils.isEmpty(detailsBean.getAssistantJcClientName())){
            ll_item3.setVisibility(View.VISIBLE);
            tv_title3.setText("客户:");
            tv_content3.setText(detailsBean.getAssistantJcClientName());
        }
        if(!TextUtils.isEmpty(detailsBean.getAssistantJcManufacturerName())){
            ll_item4.setVisibility(View.VISIBLE);
            tv_title4.setText("厂商:");
            tv_content4.setText(detailsBean.getAssistantJcManufacturerName());
        }
        if(!TextUtils.isEmpty(detailsBean.getAssistantJcAccountStatName())){
            ll_item5.setVisibility(View.VISIBLE);
            tv_title5.setText("统计:");
            tv_content5.setText(detailsBean.getAssistantJcAccountStatName());
        }
        if(!TextUtils.isEmpty(detailsBean.getAssistantJcAccountItemName())){
            ll_item6.setVisibility(View.VISIBLE);
            tv_title6.setText("项目:");
            tv_content6.setText(detailsBean.getAssistantJcAccountItemName());
        }
        if(!TextUtils.isEmpty(detailsBean.getAssistantJcTypeName())){
            ll_item7.setVisibility(View.VISIBLE);
            tv_title7.setText("类型:");
            tv_content7.setText(detailsBean.getAssistantJcTypeName());
        }
        if(!TextUtils.isEmpty(detailsBean.getAssistantJcTagName())){
            ll_item8.setVisibility(View.VISIBLE);
            tv_title8.setText("品牌:");
            tv_content8.setText(detailsBean.getAssistantJcTagName());
        }
        if(!TextUtils.isEmpty(detailsBean.getAssistantJcStandardName())){
            ll_item9.setVisibility(View.VISIBLE);
            tv_title9.setText("规格:");
            tv_content9.setText(detailsBean.getAssistantJcStandardName());
        }
        if(!TextUtils.isEmpty(detailsBean.getAssistantJcPatternName())){
            ll_item10.setVisibility(View.VISIBLE);
            tv_title10.setText("花纹:");
            tv_content10.setText(detailsBean.getAssistantJcPatternName());
        }

        // This local dialog is separate from the inherited alertDialog used by the network error
        // path; it can be dismissed by back or by the OK button.
        MyDialog alertDialog = new MyDialog(this,0,0,v,R.style.dialog);
        alertDialog.setCancelable(true);
        alertDialog.show();

        // The listener is attached after show; it captures the local dialog so OK closes only this
        // dialog.
        btn_alert_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                alertDialog.dismiss();
            }
        });

    }
}
