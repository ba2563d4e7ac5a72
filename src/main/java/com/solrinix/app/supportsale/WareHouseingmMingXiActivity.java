/*
 * Loads one inbound stock record by the id passed in the launching Intent and shows its header
 * totals and its line items in a list. onCreate fixes the order: views are injected, the id and
 * detail URL are read, the remark popup is built, the detail request is sent, and then the header
 * view is attached and the response listener is registered on netUtil. Replies are routed by the
 * inherited condition field, which each request sets just before sending; only the detail case
 * fills the screen. Clicks on the shared alert button are told apart by the message text the
 * dialog currently shows.
 */
package com.solrinix.app.supportsale;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.WareMingxiBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class WareHouseingmMingXiActivity extends BaseActivity {
    private EditText etMessageAddContent;
    private View messageAddView;
    private PopupWindow popMessageAdd;
    private TextView tvAdd;
    private TextView tvNo;
    private String pagedQuery4Common1JSON_url, orderCheckorders_url;
    String id;
    /**
     * Request codes stored in condition so the shared response listener knows which reply it is
     * handling; only GETDETAIL is checked there.
     */
    private final int GETDETAIL = 1;
    private final int CHECKORDERS = 2;
    private final int NOCHECKORDERS = 3;
    private final int LOOKCHECKED = 4;
    @ViewInject(R.id.tv_dep_name)
    private TextView mTextViewDep;//销售部门
    @ViewInject(R.id.tv_cus_name)
    private TextView mTextViewFactory;//供应商
    @ViewInject(R.id.tv_orders_sumnumber)
    private TextView tv_orders_sumnumber;//数量
    @ViewInject(R.id.tv_com_name)
    private TextView tv_com_name;    //订单单位
    @ViewInject(R.id.lv_detail)
    private ListView mListView;
    private String orderDetail_url;
    private String orderCancelCheckorders_url;
    /**
     * Registered with netUtil in initView and cleared in onDestroy; as an inner class it reaches
     * this activity's views and dialogs directly.
     */
    MyOnResponseListener myOnResponseListener = null;
    @ViewInject(R.id.tv_danhao)
    private TextView tv_danhao;
    @ViewInject(R.id.tv_allmoney)
    private TextView tv_allmoney;
    @ViewInject(R.id.tv_data)
    private TextView tv_data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_warehousmingxi_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Binds @ViewInject fields by looking up their ids in the activity layout; initView
        // repeats the binding against the header view so ids that exist only there get resolved
        // too.
        ViewUtils.inject(this);
        // initData must run before getData because it sets id and orderDetail_url, and
        // initPopupAddView must run before initView because initView attaches click listeners to
        // tvAdd and tvNo, which would otherwise be null.
        initData();
        initPopupAddView();
        getData();
        initView();
    }

    private void initData() {
        // Set by WareHousingDetailsAdapter from the tapped record's getId().
        id = getIntent().getStringExtra("id");
        mTextViewTitle.setText("入库详情");
        orderDetail_url = base_url + "/PhoneInStoreDetailAction.do?method=searchInStoreDetailInfo";
    }

    private void initView() {
        View view = View.inflate(this, R.layout.head_orders_detail1, null);
        ViewUtils.inject(this, view);
        // The header is added here, before the response handler calls setAdapter, so the summary
        // scrolls together with the line items.
        mListView.addHeaderView(view);
        mRadioGroup.setVisibility(View.GONE);
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        tvAdd.setOnClickListener(this);
        tvNo.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        myOnResponseListener = null;
        super.onDestroy();
    }

    private void getData() {
        // When offline nothing is requested and no progress dialog appears, so the screen keeps
        // its empty views.
        if (isConnected) {
            myProgressDialog.show();
            // Set before the request so the listener treats the reply as a detail response.
            condition = GETDETAIL;
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("tokenId", tokenId);
            // null2Length0 turns a null shop company id into an empty string before it is sent.
            requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            requestParams.addBodyParameter("id", id);
            netUtil.getNetGetRequest(orderDetail_url, requestParams);
            Log.e("---------", "getData: id" + id);
        }
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String tag) {
            // Replies that arrive after the activity has begun finishing are dropped, so no view
            // or dialog is touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                // Replies for any other condition value only dismiss the progress dialog.
                if (condition == GETDETAIL) {
                    Log.e("------", "onResponseSucceed:result " + result);
                    WareMingxiBean wareMingxiBean = ParseUtils.parseJson(result, WareMingxiBean.class);
                    // State "1" marks success; any other state leaves the fields unchanged and
                    // shows no message.
                    if ("1".equals(wareMingxiBean.getState())) {
                        tv_com_name.setText(wareMingxiBean.getComName());
                        mTextViewDep.setText(wareMingxiBean.getDepName());
                        mTextViewFactory.setText(wareMingxiBean.getManufacturerName());
                        tv_data.setText(wareMingxiBean.getDates());
                        tv_orders_sumnumber.setText(wareMingxiBean.getSumNum());
                        tv_danhao.setText(wareMingxiBean.getNumber());
                        tv_allmoney.setText(wareMingxiBean.getSumMoney());
                        List<WareMingxiBean.DataBean> data = wareMingxiBean.getData();
                        // A new adapter is built on every successful detail reply, replacing the
                        // previous list content.
                        WareHouseMingxiDetailsAdapter wareHouseMingxiDetailsAdapter = new WareHouseMingxiDetailsAdapter(WareHouseingmMingXiActivity.this, data);
                        mListView.setAdapter(wareHouseMingxiDetailsAdapter);
                    }

                }

            } catch (Exception e) {
                // Any failure while parsing or binding, such as a NullPointerException from a null
                // parse result, is reported as an expired login; the null check keeps a second
                // failure from opening another dialog, and confirming closes every activity held
                // by activityManager.
                if (WareHouseingmMingXiActivity.this.alertDialog == null) {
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
        public void onResponseFailure(String failureMsg, String tag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Failures are matched by substring: a message containing
            // "java.net.SocketTimeoutException" contains "TimeoutException" and gets the retry
            // text, "Connection refused" gets the server-check text, and anything else is shown as
            // received.
            if (failureMsg.contains("timed out") || failureMsg.contains("TimeoutException")) {
                ZCUtils.showMsg(WareHouseingmMingXiActivity.this, "连接超时，请稍候重试！");
            } else if (failureMsg.contains("refused")) {
                ZCUtils.showMsg(WareHouseingmMingXiActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(WareHouseingmMingXiActivity.this, failureMsg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps inside the isFastClick window are ignored for every button, including back.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            // The popup's clear button empties the remark field and resets its hint while the
            // popup stays open.
            case R.id.tv_message_add_no:
                etMessageAddContent.setText("");
                etMessageAddContent.setHint("请输入备注内容");
                break;
            // The popup's confirm button only closes it; the typed remark is not read here.
            case R.id.tv_message_add_ok:
                popMessageAdd.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // The login-timeout text set by the response handler means this button closes all
                // activities instead of sending a request.
                if ("登录超时请重新登录".equals(mTextViewMsg.getText())) {
                    activityManager.finishAllActivity();
                    return;
                }
                // Check and cancel-check requests share the same id, token and shop parameters;
                // only the URL and the condition code differ.
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("id", id);
                requestParams.addBodyParameter("tokenId", tokenId);
                requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                myProgressDialog.show();
                if ("是否审核？".equals(mTextViewMsg.getText())) {

                    condition = CHECKORDERS;
                    netUtil.getNetGetRequest(orderCheckorders_url, requestParams);
                } else if ("是否取消审核？".equals(mTextViewMsg.getText())) {
                    condition = NOCHECKORDERS;
                    netUtil.getNetGetRequest(orderCancelCheckorders_url, requestParams);
                }
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }
    }

    private void initPopupAddView() {
        // The popup is built only once; later calls go straight to backgroundAlpha.
        if (popMessageAdd == null) {
            messageAddView = View.inflate(this, R.layout.pop_message_add, null);
            ((LinearLayout) messageAddView.findViewById(R.id.ll_com)).setVisibility(View.GONE);
            etMessageAddContent = (EditText) messageAddView.findViewById(R.id.et_message_add_content);
            etMessageAddContent.setHint("请输入备注内容");
            tvAdd = (TextView) messageAddView.findViewById(R.id.tv_message_add_ok);
            tvNo = (TextView) messageAddView.findViewById(R.id.tv_message_add_no);
            tvAdd.setText("确定");
            tvNo.setText("清空");
            // 实例化popMessageAdd
            popMessageAdd = new PopupWindow(this);
            popMessageAdd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置PopupWindow的宽
            popMessageAdd.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//设置PopupWindow的高
            popMessageAdd.setContentView(messageAddView);
            // 设置外部可点击，否则无法收起
            popMessageAdd.setOutsideTouchable(true);
            popMessageAdd.setFocusable(true);
            // 防止虚拟软件键盘被弹出菜单遮住
            popMessageAdd.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            // 更新PopupWindow的状态
            popMessageAdd.update();
            // A non-null background is what lets outside touches and the back key dismiss the
            // popup on older platform versions.
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            //设置弹出窗体的背景
            popMessageAdd.setBackgroundDrawable(dw);
        }
        backgroundAlpha(1f);
    }
}
