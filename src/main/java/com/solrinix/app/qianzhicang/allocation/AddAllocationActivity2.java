/*
 * Builds a stock transfer form and submits it to the server. The form holds the company, the
 * department, a date shown in mTextViewCus, and a list of transfer groups. Company and department
 * are picked on a query screen, and groups are added or edited on detail screens. Those screens
 * receive the whole of ordersList1 as numbered extras and return a full replacement list.
 * commitData flattens every group's goods into indexed request parameters, and
 * MyOnResponseListener closes the screen when the server reports state "1".
 */
package com.solrinix.app.qianzhicang.allocation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.AddAllocationAdapter2;
import com.solrinix.app.bean.OrdersInfo1;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.MyActivityManager;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyProgressDialog;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in ordersList1 and the selected ids; the request codes 1 to 4 tie each
 * launched screen to its branch in onActivityResult.
 */
public class AddAllocationActivity2 extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.ib_baseactivity_back) private ImageButton mImageButtonBack;
    @ViewInject(R.id.ll_salesman) private LinearLayout llSaleMan;

    @ViewInject(R.id.txt_comeout) private TextView txt_comeout;
    @ViewInject(R.id.txt_comein) private TextView txt_comein;
    @ViewInject(R.id.tv_baseactivity_title) private TextView mTitleTv;
    @ViewInject(R.id.rl_base_title) private RelativeLayout rl_base_title;
    @ViewInject(R.id.tv_choice_com) private TextView mTextViewCom;
    @ViewInject(R.id.tv_choice_dep) private TextView mTextViewDep;
    @ViewInject(R.id.tv_choice_cus) private TextView mTextViewCus;
    @ViewInject(R.id.tv_orders_amount) private TextView mTextViewAmount;
    @ViewInject(R.id.tv_ordersMoney) private TextView mTextViewMoney;
    @ViewInject(R.id.et_remark) private EditText mEditTextRemark;
    @ViewInject(R.id.myListView) private ListView myListView;
    @ViewInject(R.id.btn_add_goods) private Button mButtonAddGoods;
    @ViewInject(R.id.btn_commit_order) private Button mButtonCommitOrder;

    private AddAllocationAdapter2 addOrdersAdapter;
    /**
     * The adapter is given this same list instance, so the code changes it in place with clear/add
     * plus notifyDataSetChanged. Assigning a new list would leave the adapter showing the old one.
     */
    private List<OrdersInfo1> ordersList1 = new ArrayList<OrdersInfo1>();
    private int amount;
    /**
     * comId and depId are what commitData sends. Choosing a new company blanks depId and depName.
     */
    private String comName,comId,depName,depId,cusId;
    public MyProgressDialog myProgressDialog;
    MyOnResponseListener myOnResponseListener = null;
    private NetUtil netUtil;
    private String getDepCusUrl;
    private String commitOrdersUrl;
    Context context;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_allocation_goods_activity);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        context = this;
        initView();
        initData();
    }
   /**
    * Registers two of the listeners early; initData sets these same listeners again along with the
    * rest.
    */
   private void initView() {
        mTextViewCom.setOnClickListener(this);
        mButtonCommitOrder.setOnClickListener(this);
    }

    private void initData() {
        // The date field starts at the current date from Mutils.getDate, and the date check on
        // commit reads this text.
        mTextViewCus.setText(Mutils.getDate());
        mTitleTv.setText("调拨增加");
        // activityManager is inherited. Pushing this activity lets finishAllActivity close it
        // together with the others after a login timeout.
        activityManager = MyActivityManager.getInstance();
        activityManager.pushOneActivity(this);

        String ipString = SpUtils.getInstance(this).getString("base_url", null);
        // Both endpoints are built from the base_url stored in preferences.
        commitOrdersUrl = ipString + "/PhoneMoveAction.do?method=save";
        getDepCusUrl = ipString + "/MobilePhoneOrderAction.do?method=getClientAComDepartmentByComFClient";
        netUtil = new NetUtil();
        myProgressDialog = MyProgressDialog.createDialog(this);
        // The listener is attached here, before commitData can send anything, so every response
        // reaches MyOnResponseListener.
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

        // Missing preferences come back as empty strings, which the commit checks on the visible
        // text then catch.
        comName = SpUtils.getInstance(this).getString("company_name","");
        comId = SpUtils.getInstance(this).getString("company_id","");
        depName = SpUtils.getInstance(this).getString("department_name","");
        depId = SpUtils.getInstance(this).getString("department_id","");
        // In the isMall branch the department row is hidden and its text view disabled. Because
        // the commit check tests llSaleMan's visibility, the department is not required there, and
        // depId keeps the preference value.
        if (isMall()){
            llSaleMan.setVisibility(View.GONE);
            mTextViewDep.setEnabled(false);
            mTextViewDep.setBackground(null);
            mTextViewCom.setText(comName);
            cusId = SpUtils.getInstance(this).getString("correlation_id","");
            mTitleTv.setTextColor(getResources().getColor(R.color.black));
            mImageButtonBack.setImageResource(R.drawable.ib_back);

            rl_base_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            mButtonAddGoods.setBackgroundColor(changeColor);
            mButtonCommitOrder.setBackgroundColor(changeColor);
        }else {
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

        addOrdersAdapter = new AddAllocationAdapter2(this, ordersList1);
        myListView.setAdapter(addOrdersAdapter);
        addOrdersAdapter.setMall(isMall());
        // Tapping a row opens the edit screen with the row position and a copy of every group. It
        // uses request code 4, whose result replaces the list the same way an add does.
        addOrdersAdapter.setClientOperationListener(new AddAllocationAdapter2.ClientOperationListener() {
            @Override public void onClick(int position, View v) {
                Intent intent = new Intent(AddAllocationActivity2.this, AddAllocationDetailsXiuGaiActivity2.class);
                intent.putExtra("comId", comId);
                intent.putExtra("position", position);
                intent.putExtra("comWarehouseId", getIntent().getStringExtra("comWarehouseId"));
                intent.putExtra("comWarehouseName", getIntent().getStringExtra("comWarehouseName"));
                intent.putExtra("size", ordersList1.size());
                if (ordersList1.size() != 0) {
                    for (int i = 0; i < ordersList1.size(); i++) {
                        intent.putExtra("orderInfo_" + i, ordersList1.get(i));
                    }
                }
                startActivityForResult(intent, 4);

            }
        });



    }

    @Override public void onClick(View v) {
        //防止重复点击
        if (ZCUtils.isFastClick()) {
            return;
        }
        // The query intent is built for every click but only used by the company and department
        // cases.
        Intent intent = new Intent(this, ClientInfoQueryActivity.class);
        intent.putExtra("QUERYACTIVITY",true);
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_choice_com:    //公司选择
                intent.putExtra("QUERYTITLE","公司");
                // onActivityResult takes this selection only when the result code is 2.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_choice_dep:    //部门选择
                intent.putExtra("QUERYTITLE","部门");
                // Passing comId lets the query screen list only the departments of the chosen
                // company.
                intent.putExtra("comId",comId);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_choice_cus:    //时间选择
                // The picker is seeded with the current text and writes the chosen value back into
                // mTextViewCus.
                DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(this, mTextViewCus.getText().toString());
                View view = new View(context);
                dateTimePickDialogUtil.dateTimePicKDialog(mTextViewCus,view);
                break;
            case R.id.btn_add_goods:
                // The full current list is sent so the detail screen can return it with the new
                // group added. Request code 3 routes that result.
                Intent intent2 = new Intent(context, AddAllocationDetailsActivity2.class);
                intent2.putExtra("comId",comId);
                intent2.putExtra("size", ordersList1.size());
                intent2.putExtra("comWarehouseId", getIntent().getStringExtra("comWarehouseId"));
                intent2.putExtra("comWarehouseName", getIntent().getStringExtra("comWarehouseName"));
                if (ordersList1.size() != 0) {
                    for (int i = 0; i < ordersList1.size(); i++) {
                        intent2.putExtra("orderInfo_" + i, ordersList1.get(i));
                    }
                }
                startActivityForResult(intent2, 3);
                break;
            case R.id.btn_commit_order:
                // The checks run in order, and only the first one that fails shows its message.
                // The department is checked only when llSaleMan is visible, meaning not in mall
                // mode.
                if ("".equals(mTextViewCom.getText().toString())) {
                    ZCUtils.showMsg(this, "请选择公司");
                } else if (llSaleMan.getVisibility() == View.VISIBLE && "".equals(mTextViewDep.getText().toString())) {
                    ZCUtils.showMsg(this, "请选择部门");
                } else if ("".equals(mTextViewCus.getText().toString())) {
                    ZCUtils.showMsg(this, "请选择日期");
                } else
                if (ordersList1.size()==0){
                    ZCUtils.showMsg(this,"请增加调拨明细");
                }else {
                    commitData();
                }
                break;
        }
    }

    /**
     * Groups are flattened into one run of numbered rows. For example, groups with 2 and 1 goods
     * give rows 0 and 1 from the first group and row 2 from the second, so size ends at 3. Each
     * row repeats its group's in and out storage ids.
     */
    private void commitData() {
        RequestParams params = new RequestParams();
        int size = 0;
        params.addBodyParameter("moveinComId",comId);
        params.addBodyParameter("moveinComDepartmentId",depId);
        params.addBodyParameter("moveDates",mTextViewCus.getText().toString());
        for (int i = 0; i < ordersList1.size(); i++) {
            for (int j = 0; j < ordersList1.get(i).getResult().size(); j++) {
                params.addBodyParameter("moveInComStorageId_" + size, ordersList1.get(i).getComeinId());
                params.addBodyParameter("moveOutComStorageId_" + size, ordersList1.get(i).getComoutId());

                params.addBodyParameter("goodsId_" + size, ordersList1.get(i).getResult().get(j).getGoodsId());
                params.addBodyParameter("num_" + size, ordersList1.get(i).getResult().get(j).getNum() + "");
                params.addBodyParameter("goodsBatchId_" + size, ordersList1.get(i).getResult().get(j).getGoodsBatchId() );

                size++;
            }
        }

        // The size parameter carries the row count, so the numbered rows run from 0 to size minus
        // one.
        params.addBodyParameter("size", size + "");
        params.addBodyParameter("remark", mEditTextRemark.getText().toString().trim());
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string in place of a null shop company id.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        params.addBodyParameter("innerMoveSign", "1");
        // The progress dialog shown here is dismissed by either callback of MyOnResponseListener.
        myProgressDialog.show();
        netUtil.getNetGetRequest(commitOrdersUrl, params);
    }
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new company clears the department, since the chosen department belongs to the old
        // company.
        if (requestCode == 1 && resultCode == 2) {
            comId = data.getStringExtra("Id");
            comName = data.getStringExtra("Name");
            mTextViewCom.setText(comName);
            depId = "";
            depName = "";
            mTextViewDep.setText(depName);
        }else if (requestCode == 2 && resultCode == 2){
            depId = data.getStringExtra("Id");
            depName = data.getStringExtra("Name");
            mTextViewDep.setText(depName);
        }else if (requestCode == 3 && resultCode == 3){
            // A returned size of 0 keeps the current list rather than clearing it, but the adapter
            // is still refreshed.
            int size = data.getIntExtra("size",0);
            if (size != 0){
                ordersList1.clear();
                for (int i = 0; i < size; i++) {
                    // Reads the same orderInfo_i keys this activity uses when it sends the list
                    // out.
                    OrdersInfo1 orderInfo = (OrdersInfo1) data.getSerializableExtra("orderInfo_" + i);
                    ordersList1.add(orderInfo);
                }
            }
            addOrdersAdapter.notifyDataSetChanged();
        }
        else if (requestCode == 4 && resultCode == 3){
            int size = data.getIntExtra("size",0);
            if (size != 0){
                ordersList1.clear();
                for (int i = 0; i < size; i++) {
                    OrdersInfo1 orderInfo = (OrdersInfo1) data.getSerializableExtra("orderInfo_" + i);
                    ordersList1.add(orderInfo);
                }
            }
            addOrdersAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Handles the save request's responses; both callbacks return early if the activity is already
     * finishing, so its views and dialogs are left alone.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override public void onResponseSucceed(String result, String tag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                // Any exception here, including a reply that is not the expected JSON, is treated
                // as a login timeout. The alertDialog null check keeps the dialog from being built
                // twice.
                SuccessBackBean backBean = ParseUtils.parseJson(result, SuccessBackBean.class);
                // On success the list is cleared and the screen closes. Any other state shows the
                // server's message, and the form stays as it was.
                if ("1".equals(backBean.getState())) {
                    ordersList1.clear();
                    ToastUtil.showShortToast("提交成功!");
                    finish();
                } else {
                    ZCUtils.showMsg(context, backBean.getMessage());
                }
            } catch (Exception e) {
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {

                        @Override public void onClick(View v) {
                            // Closes every activity registered with the manager, including this
                            // one.
                            activityManager.finishAllActivity();

                        }
                    });
                }
            }
        }

        @Override public void onResponseFailure(String exception, String tag) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // The failure text is classified by substring: timeouts and refused connections get
            // fixed messages, and anything else is shown raw.
            if (exception.contains("timed out") || exception.contains("TimeoutException")) {
                ZCUtils.showMsg(context, "连接超时，请稍候重试！");
            } else if (exception.contains("refused")) {
                ZCUtils.showMsg(context, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(context, exception);
            }
        }
    }

}
