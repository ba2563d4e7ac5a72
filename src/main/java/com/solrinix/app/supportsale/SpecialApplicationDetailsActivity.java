/*
 * Shows the details of one special-price application, its approval records, and lets the user
 * revoke or void it. onCreate injects the views, then initView registers one response listener and
 * sets up the buttons, then initData asks for the details. Every request sets the shared condition
 * field first, and MyOnResponseListener picks its handling by reading that field when the reply
 * arrives. A successful detail reply fills the goods list. If the reply carries a workflow
 * instance id, the listener also chains a request for the approval records. Revoke and void each
 * pass through a confirm dialog, and a successful reply closes the screen.
 */
package com.solrinix.app.supportsale;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.OrderRevocationBackBean;
import com.solrinix.app.bean.SpecialApplicationBean;
import com.solrinix.app.bean.TeJIaGoodsDetails;
import com.solrinix.app.bean.XiaDandetailsLvShenHeBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * Takes the application id from the "id" intent extra and loads its detail and approval data into
 * two ListViews.
 */
public class SpecialApplicationDetailsActivity extends BaseActivity {
    String id;
    @ViewInject(R.id.btn_cancel)
    private Button btn_cancel;
    @ViewInject(R.id.btn_Invalid)
    private Button btn_Invalid;
    @ViewInject(R.id.lv_shenhe)
    private ListView lv_shenhe;
    @ViewInject(R.id.ll_shenhemingxi)
    private LinearLayout ll_shenhemingxi;
    @ViewInject(R.id.txt_liuchengtu)
    private  TextView txt_liuchengtu;
    private String processInstanceId;
    /**
     * 具体的明细ListView
     */
    @ViewInject(R.id.lv_outStore)
    private ListView mListViewOutStore;
    /**
     * These four request codes have distinct values, so the listener's switch on condition can
     * tell which request a reply belongs to.
     */
    private final int GETDETAIL = 1;
    private final int DELETEORDER = 5;
    private final int CANCELORDER = 6;
    private final int LOOKCHECKED = 4;
    private SpecialApplicationBean.ResultBean resultEntity;
    MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_special_application_detail);
        /*水印是否需要隐藏*/
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Injection must run before initView, because initView calls methods on the @ViewInject
        // fields.
        ViewUtils.inject(this);
        mRadioGroup.setVisibility(View.GONE);
        //标题栏
        mTextViewTitle.setText("申请明细");
        //返回
        mImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        // A stored "outStoreApplySaveType" of "1" shows both revoke and void. Any other value,
        // including the "0" default when nothing is stored, shows only revoke.
        if (SpUtils.getInstance(this).getString("outStoreApplySaveType", "0").equals("1")) {
            btn_cancel.setVisibility(View.VISIBLE);
            btn_Invalid.setVisibility(View.VISIBLE);
        } else {
            btn_cancel.setVisibility(View.VISIBLE);
            btn_Invalid.setVisibility(View.GONE);
        }
        // The activity itself is the click handler, and its onClick switch tells the two buttons
        // apart by view id.
        btn_cancel.setOnClickListener(this);
        btn_Invalid.setOnClickListener(this);

        txt_liuchengtu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // processInstanceId is set only after a detail reply with a non-empty workflow id.
                // Until then, tapping the flowchart link shows a toast instead of opening
                // WebViewActivity.
                if (TextUtils.isEmpty(processInstanceId)) {
                    ToastUtil.showShortToast("暂未流程图");
                } else {
                    Intent intent = new Intent(SpecialApplicationDetailsActivity.this, WebViewActivity.class);
                    intent.putExtra("processInstanceId", processInstanceId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The activity drops its own reference to the listener here. Replies that arrive while the
        // activity is finishing are ignored by the isFinishing checks in the listener.
        myOnResponseListener = null;
        super.onDestroy();
    }

    /**
     * 初始数据
     */
    private void initData() {
        id = getIntent().getStringExtra("id");
        final String url = base_url + "/PhoneSpecialPriceApplyAction.do?method=getApplyDetailInfo";
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string when the default shop company id is null, so the
        // parameter is always present.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // With no connection, no request is sent and no progress dialog is shown, so the lists
        // stay empty.
        if (isConnected) {
            myProgressDialog.show();
            // condition is set before the request goes out, because the listener reads it to parse
            // the reply as detail data.
            condition = GETDETAIL;
            netUtil.getNetGetRequest(url, params);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel://撤销
                // The request is sent only when the user confirms with "是". The "否" button has no
                // listener and only closes the dialog.
                new AlertDialog.Builder(this).setMessage("确定撤销该订单吗？").setPositiveButton("是", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrder();
                    }
                }).setNegativeButton("否", null).show();
                break;
            case R.id.btn_Invalid://作废
                new AlertDialog.Builder(this).setMessage("确定作废该订单吗？").setPositiveButton("是", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteOrder();
                    }
                }).setNegativeButton("否", null).show();
                break;
        }
    }

    /**
     * 撤销方法
     */
    private void cancelOrder() {
        // Unlike initData, this does not show the progress dialog. It reads the id again from the
        // same intent extra that initData stored in id.
        condition = CANCELORDER;
        final RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", getIntent().getStringExtra("id"));
        netUtil.getNetGetRequest( base_url + "/PhoneSpecialPriceApplyAction.do?method=cancelFinish", params);
    }

    /**
     * 作废方法
     */
    private void deleteOrder() {
        // The void request shares reply handling with revoke, so both codes lead to the same case
        // in the listener.
        condition = DELETEORDER;
        final RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", getIntent().getStringExtra("id"));
        netUtil.getNetGetRequest( base_url + "/PhoneSpecialPriceApplyAction.do?method=invalidate",params);
    }

    /**
     * 访问网络监听
     *
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String result, String url) {
            // Returning here also skips the dialog dismiss, because the activity is already
            // closing.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Any exception in the detail, revoke or void handling, such as a reply that fails to
            // parse, is treated as a login timeout by the catch below.
            try {
                switch (condition) {
                    case GETDETAIL://获取订单详情
                        Log.e("------", "onResponseSucceed: 获取订单详情" + result);
                        //解析Json
                        TeJIaGoodsDetails teJIaGoodsDetails = ParseUtils.parseJson(result, TeJIaGoodsDetails.class);
                        String state = teJIaGoodsDetails.getState();
                        if ("1".equals(state)) {
                            List<TeJIaGoodsDetails.ResultBean> beanList = teJIaGoodsDetails.getResult();
                            //加载适配器
                            TeJiaGoodsDetailsAdapter specialAdapter = new TeJiaGoodsDetailsAdapter(SpecialApplicationDetailsActivity.this, beanList);
                            mListViewOutStore.setAdapter(specialAdapter);
                            // Having a workflow id both reveals the approval section and starts a
                            // second request. Without an id, the approval views keep whatever
                            // visibility the layout gives them.
                            if (!TextUtils.isEmpty(teJIaGoodsDetails.getWorkflowProcessInstanceId())) {
                                processInstanceId = teJIaGoodsDetails.getWorkflowProcessInstanceId();
                                lv_shenhe.setVisibility(View.VISIBLE);
                                ll_shenhemingxi.setVisibility(View.VISIBLE);
                                // condition switches to LOOKCHECKED before the chained request
                                // goes out, so its reply is parsed as approval records and not as
                                // detail data again.
                                condition = LOOKCHECKED;
                                RequestParams params = new RequestParams();
                                params.addBodyParameter("processInstanceId", processInstanceId);
                                params.addBodyParameter("tokenId", tokenId);
                                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                                netUtil.getNetGetRequest(base_url + "/WorkflowCommonAction.do?method=pagedQuery4Common1JSON", params);
                            }
                        } else {
                            ZCUtils.showMsg(SpecialApplicationDetailsActivity.this, teJIaGoodsDetails.getMessage());
                        }
                        break;
                    case LOOKCHECKED://查看审核信息
                        // This inner catch keeps a bad approval reply from reaching the
                        // login-timeout handler. It shows a "data error" toast instead.
                        try {
                            XiaDandetailsLvShenHeBean xiaDandetailsLvShenHeBean = ParseUtils.parseJson(result, XiaDandetailsLvShenHeBean.class);
                            String shenhestate = xiaDandetailsLvShenHeBean.getState();
                            if ("1".equals(shenhestate)) {
                                List<XiaDandetailsLvShenHeBean.DataBean> data = xiaDandetailsLvShenHeBean.getData();
                                OrdersCheckDetailsLvShenHeAdapter shenHeAdapter = new OrdersCheckDetailsLvShenHeAdapter(SpecialApplicationDetailsActivity.this, data);
                                lv_shenhe.setAdapter(shenHeAdapter);
                            } else {
                                ToastUtil.showShortToast(xiaDandetailsLvShenHeBean.getMessage());
                            }
                        } catch (Exception e) {
                            ToastUtil.showShortToast("数据错误,请稍后再试!");
                        }
                        break;
                    case CANCELORDER://撤销
                    case DELETEORDER://作废
                        OrderRevocationBackBean backBean = ParseUtils.parseJson(result, OrderRevocationBackBean.class);
                        // A state of 1 means success and closes the screen. The server message is
                        // shown in every case, whether or not the request succeeded.
                        if (backBean.getState() == 1) {
                            //作废和撤销后返回上一页
                            finish();
                        }
                        ZCUtils.showMsg(SpecialApplicationDetailsActivity.this, backBean.getMessage());
                        break;
                }
            } catch (Exception e) {
                // The dialog is built only while alertDialog is null, so repeated failures do not
                // stack dialogs. Its cancel button is hidden, which leaves OK as the only way out.
                if (alertDialog == null) {
                    showAlertDialog();
                    //隐藏取消的按钮
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            // Confirming finishes every activity that activityManager tracks, not
                            // just this screen.
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String url) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Failures are sorted by matching text in the error string. For example, "connect
            // timed out" gets the timeout message, "Connection refused" gets the check-server
            // message, and any other error text is shown unchanged.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(SpecialApplicationDetailsActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                //如果访问的IP地址在同一网络上不存在或没有应用程序在指定的地址和端口上监听，
                // 这个异常将被抛出。
                ZCUtils.showMsg(SpecialApplicationDetailsActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SpecialApplicationDetailsActivity.this, error);
            }
        }
    }

}
