/*
 * Builds and submits a goods allocation order from a company, department, date, optional remark
 * and a list of goods lines. initData fills company and department from saved login values and
 * sets the request URLs. onClick opens pickers and goods screens with request codes 1 to 4, and
 * onActivityResult writes their answers back into comId, depId and ordersList1. commitData
 * flattens ordersList1 into numbered form fields and sends them. MyOnResponseListener then closes
 * the screen on success or shows the error.
 */
package com.solrinix.app.supportsale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.AddAllocationAdapter;
import com.solrinix.app.bean.OrdersInfo1;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.MyActivityManager;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyProgressDialog;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：商品调拨添加
 */
public class AddAllocationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These views are filled by ViewUtils.inject in onCreate from the ids in the annotations, and
     * they stay null before that call.
     */
    @ViewInject(R.id.tv_baseactivity_title)
    private TextView mTitleTv;
    @ViewInject(R.id.ib_baseactivity_back)
    private ImageButton mImageButtonBack;
    @ViewInject(R.id.btn_commit_order)
    private Button mButtonCommitOrder;

    @ViewInject(R.id.ll_salesman)
    private LinearLayout llSaleMan;

    @ViewInject(R.id.tv_choice_com)
    private TextView mTextViewCom;
    @ViewInject(R.id.tv_choice_dep)
    private TextView mTextViewDep;
    @ViewInject(R.id.tv_choice_cus)
    private TextView mTextViewCus;

    @ViewInject(R.id.txt_comeout)
    private TextView txt_comeout;
    @ViewInject(R.id.txt_comein)
    private TextView txt_comein;

    @ViewInject(R.id.et_remark)
    private EditText mEditTextRemark;
    @ViewInject(R.id.myListView)
    private ListView myListView;
    @ViewInject(R.id.tv_orders_amount)
    private TextView mTextViewAmount;
    @ViewInject(R.id.btn_add_goods)
    private Button mButtonAddGoods;
    @ViewInject(R.id.tv_ordersMoney)
    private TextView mTextViewMoney;

    /**
     * Holds the activity itself, so the response callbacks and dialog helpers can use it.
     */
    Context context;
    private AddAllocationAdapter addOrdersAdapter;

    /**
     * These start from the saved login company; the company picker replaces them, and comId is
     * sent as moveinComId and passed to both goods screens.
     */
    private String comId, comName;
    /**
     * Cleared whenever the company changes, so a department of the previous company is not kept
     * with the new one.
     */
    private String depId, depName;
    private String cusId;
    private int amount;

    /**
     * Both are built in initData from the saved base_url, so they are set only after initData has
     * run.
     */
    private String getDepCusUrl;
    private String commitOrdersUrl;

    /**
     * Each entry carries an in-storage id, an out-storage id and a result list of goods; the goods
     * screens return the whole list, which replaces this one.
     */
    private List<OrdersInfo1> ordersList1 = new ArrayList<>();

    public MyProgressDialog myProgressDialog;
    private NetUtil netUtil;
    MyOnResponseListener myOnResponseListener = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_allocation_goods_activity);
        Watermark.getInstance().show(this, Constant.WATERMARK);

        // Injection must come before initView and initData, because both methods call methods on
        // the injected views.
        ViewUtils.inject(this);
        context = this;
        initView();
        initData();
    }

    private void initView() {
        mTextViewCom.setOnClickListener(this);
        mButtonCommitOrder.setOnClickListener(this);
    }


    private void initData() {
        mTitleTv.setText("调拨增加");
        activityManager = MyActivityManager.getInstance();
        activityManager.pushOneActivity(this);
        // If base_url was never saved, the null default makes both URLs begin with the text null.
        String base_url = SpUtils.getInstance(this).getString(
                "base_url", null);

        commitOrdersUrl = base_url + "/PhoneMoveAction.do?method=save";
        getDepCusUrl = base_url + "/MobilePhoneOrderAction.do?method=getClientAComDepartmentByComFClient";

        netUtil = new NetUtil();
        myProgressDialog = MyProgressDialog.createDialog(this);
        myOnResponseListener = new MyOnResponseListener();
        // The listener is registered here, before commitData can send anything, so the reply is
        // always routed to MyOnResponseListener.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        comName = SpUtils.getInstance(this).getString("company_name", "");
        comId = SpUtils.getInstance(this).getString("company_id", "");
        depName = SpUtils.getInstance(this).getString("department_name", "");
        depId = SpUtils.getInstance(this).getString("department_id", "");

        // Users whose correlation type is 客户 or 多客户 get the salesman row hidden and company and
        // department fixed to the login values, with their tappable background removed; all other
        // users see the same defaults but can still change them.
        if ("客户".equals(SpUtils.getInstance(this).getString("correlation_type", "")) || "多客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
            llSaleMan.setVisibility(View.GONE);
            mTextViewCom.setEnabled(false);
            mTextViewDep.setEnabled(false);
            //关联关系是客户，公司部门选择不可点击
            mTextViewCom.setBackground(null);
            mTextViewDep.setBackground(null);
            mTextViewCom.setText(comName);
            mTextViewDep.setText(depName);

            cusId = SpUtils.getInstance(this).getString("correlation_id", "");

        } else {
            llSaleMan.setVisibility(View.VISIBLE);

            mTextViewCom.setText(comName);
            mTextViewDep.setText(depName);
        }
        mImageButtonBack.setOnClickListener(this);
        mTextViewCom.setOnClickListener(this);
        mTextViewDep.setOnClickListener(this);
        mTextViewCus.setOnClickListener(this);

        mButtonAddGoods.setOnClickListener(this);
        mButtonCommitOrder.setOnClickListener(this);

        addOrdersAdapter = new AddAllocationAdapter(this, ordersList1);
        myListView.setAdapter(addOrdersAdapter);
        // Tapping a row opens the edit screen with request code 4 and the whole list as numbered
        // extras; with three entries it gets size 3, orderInfo_0 to orderInfo_2 and the tapped
        // position.
        addOrdersAdapter.setClientOperationListener(new AddAllocationAdapter.ClientOperationListener() {
            @Override
            public void onClick(int position, View view) {
                Intent intent = new Intent(AddAllocationActivity.this, AddAllocationDetailsXiuGaiActivity.class);
                intent.putExtra("comId", comId);
                intent.putExtra("position", position);
                intent.putExtra("size", ordersList1.size());
                if (ordersList1.size() != 0) {
                    for (int i = 0; i < ordersList1.size(); i++) {

                        intent.putExtra("orderInfo_" + i, (Serializable) ordersList1.get(i));
                    }
                }
                startActivityForResult(intent, 4);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the fast-click window are dropped, so a double tap cannot open two
        // pickers or submit twice.
        if (ZCUtils.isFastClick()) {
            return;
        }
        // The intent is prepared before the switch, but only the company and department cases use
        // it.
        Intent intent = new Intent(this, ClientInfoQueryActivity.class);
        intent.putExtra("QUERYACTIVITY", true);
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;

            case R.id.tv_choice_com:
                // 跳到公司选择界面
                intent.putExtra("QUERYTITLE", "公司");
                startActivityForResult(intent, 1);
                break;

            case R.id.tv_choice_dep:
                intent.putExtra("QUERYTITLE", "部门");
                intent.putExtra("comId", comId);
                startActivityForResult(intent, 2);
                break;

            // Despite its name, this field holds the allocation date; the picker is seeded with
            // the current text and writes the chosen value back into it.
            case R.id.tv_choice_cus:
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                        AddAllocationActivity.this, mTextViewCus.getText()
                        .toString());
                View view = new View(context);
                dateTimePicKDialog.dateTimePicKDialog(mTextViewCus, view);
                break;

            // A date is required before goods can be added. The current list goes along so the
            // details screen can extend it, and its answer comes back under request code 3.
            case R.id.btn_add_goods:
                if (TextUtils.isEmpty(mTextViewCus.getText().toString())) {
                    ToastUtil.showShortToast("请选择日期");
                    break;
                }
                Intent intent1 = new Intent(context, AddAllocationDetailsActivity.class);
                intent1.putExtra("comId", comId);
                intent1.putExtra("size", ordersList1.size());
                if (ordersList1.size() != 0) {
                    for (int i = 0; i < ordersList1.size(); i++) {
                        intent1.putExtra("orderInfo_" + i, ordersList1.get(i));
                    }
                }
                startActivityForResult(intent1, 3);
                break;

            // Checks run in this order: company, department, date, goods. The first one that fails
            // shows its message and stops the submit.
            case R.id.btn_commit_order:
                if ("".equals(mTextViewCom.getText().toString())){
                    ZCUtils.showMsg(this,"请选择公司");
                    break;
                }
                if ("".equals(mTextViewDep.getText().toString())){
                    ZCUtils.showMsg(this,"请选择部门");
                    break;
                }
                if ("".equals(mTextViewCus.getText().toString())){
                    ZCUtils.showMsg(this,"请选择日期");
                    break;
                }
                if (ordersList1.size() == 0) {
                    ZCUtils.showMsg(this,"请添加商品");
                    break;
                } else {
                    commitData();
                }
                break;
        }
    }

    /**
     * Flattens every goods line of every entry into fields numbered by one shared counter. For
     * entry A with two goods and entry B with one, indices 0 and 1 carry A's storage ids, index 2
     * carries B's, and size is 3.
     */
    private void commitData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("moveinComId", comId);
        params.addBodyParameter("moveinComDepartmentId", depId);
        params.addBodyParameter("moveDates", mTextViewCus.getText().toString());

        int count = 0;
        for (int i = 0; i < ordersList1.size(); i++) {
            for (int j = 0; j < ordersList1.get(i).getResult().size(); j++) {
                params.addBodyParameter("moveInComStorageId_" + count, ordersList1.get(i).getComeinId());
                params.addBodyParameter("moveOutComStorageId_" + count, ordersList1.get(i).getComoutId());
                params.addBodyParameter("goodsId_" + count, ordersList1.get(i).getResult().get(j).getGoodsId());
                params.addBodyParameter("num_" + count, ordersList1.get(i).getResult().get(j).getNum() + "");
                params.addBodyParameter("goodsBatchId_" + count, ordersList1.get(i).getResult().get(j).getGoodsBatchId());
                count++;
            }
        }
        params.addBodyParameter("size", count + "");
        params.addBodyParameter("remark", mEditTextRemark.getText().toString().trim());
        // tokenId and activityManager come from BaseActivity and are not set in this class.
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // The dialog stays up until one of the response callbacks dismisses it.
        myProgressDialog.show();
        netUtil.getNetGetRequest(commitOrdersUrl, params);

    }


    /**
     * The pickers answer with result code 2 and the goods screens with 3; any other pairing, such
     * as a cancelled picker, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            // 完成, 公司选择
            comId = data.getStringExtra("Id");
            comName = data.getStringExtra("Name");
            mTextViewCom.setText(comName);
            // A new company invalidates the chosen department, so both its id and its label are
            // reset to empty.
            depId = "";
            depName = "";
            mTextViewDep.setText(depName);
        } else if (requestCode == 2 && resultCode == 2) {
            // 完成, 部门选择
            depId = data.getStringExtra("Id");
            depName = data.getStringExtra("Name");
            mTextViewDep.setText(depName);
        } else if (requestCode == 3 && resultCode == 3) {
            // A returned size of 0 leaves the current list untouched instead of emptying it.
            int size = data.getIntExtra("size", 0);
            if (size != 0) {
                ordersList1.clear();
                for (int i = 0; i < size; i++) {
                    OrdersInfo1 orderInfo = (OrdersInfo1) data.getSerializableExtra("orderInfo_" + i);
                    ordersList1.add(orderInfo);
                }
            }
            addOrdersAdapter.notifyDataSetChanged();
        } else if (requestCode == 4 && resultCode == 3) {
            // The edit screen returns the list in the same numbered form as the add screen, so it
            // is rebuilt the same way.
            int size = data.getIntExtra("size", 0);
            if (size != 0) {
                ordersList1.clear();
                for (int i = 0; i < size; i++) {
                    OrdersInfo1 orderInfo = (OrdersInfo1) data.getSerializableExtra("orderInfo_" + i);
                    ordersList1.add(orderInfo);
                }
            }
            addOrdersAdapter.notifyDataSetChanged();
        }
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String path) {
            // Once the activity is finishing, the callback returns without touching the dialog or
            // the views.
            if(isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                SuccessBackBean response = ParseUtils.parseJson(result,
                        SuccessBackBean.class);
                // State "1" means the order was saved. The list is cleared and the screen closes;
                // any other state shows the server's message.
                if ("1".equals(response.getState())) {
                    //成功
                    ordersList1.clear();
                    ToastUtil.showShortToast("提交成功!");
                    finish();
                } else {
                    //不成功显示错误信息
                    ZCUtils.showMsg(context, response.getMessage());
                }
            } catch (Exception e) {
                // 解析失败按登录超时处理
                if (AddAllocationActivity.this.alertDialog == null) {
                    // Any exception in parsing or reading the response is treated as an expired
                    // login. The null check shows the dialog only once, and OK closes every
                    // activity the manager tracks.
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");

                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            AddAllocationActivity.this.activityManager.finishAllActivity();
                        }
                    });
                }

            }
        }

        @Override
        public void onResponseFailure(String result, String path) {
            if(isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(context, "连接超时，请稍候重试！");
            } else {
                if (result.contains("refused")) {
                    ZCUtils.showMsg(context, "检查服务器是否开启");
                } else {
                    ZCUtils.showMsg(context, result);
                }
            }
        }
    }

}
