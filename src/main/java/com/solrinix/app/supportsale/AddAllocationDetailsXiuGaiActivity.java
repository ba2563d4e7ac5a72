/*
 * Edits the goods lines of one transfer order, picked by index from a list of orders passed in by
 * the caller, and then hands the whole list back. onCreate rebuilds ordersListAll from the "size"
 * and "orderInfo_i" extras. It copies the chosen order's beans into ordersList and seeds
 * ordersInfo1 with that order's in and out warehouses. The adapter shows ordersList and reports
 * plus, minus, delete and edit taps through MyClientOperationListener, while picker screens fill
 * in warehouses and goods through onActivityResult. Commit swaps the chosen order for ordersInfo1
 * plus the edited beans and returns the list with result code 3 through backData.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.AddAllocationDetailsXiuGaiAdapter;
import com.solrinix.app.bean.OrdersInfo1;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyListview;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改调拨单 可调拨单数量
 */
public class AddAllocationDetailsXiuGaiActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds a reference to ordersList, so every change to that list must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    private AddAllocationDetailsXiuGaiAdapter addOrdersAdapter;
    private ImageButton mIbBaseactivityBack;
    private TextView mTvBaseactivityTitle, mTvBaseactivityOperate,mTxtComein,mTxtComeout;
    private LinearLayout mLlSalesman;
    private MyListview mMyListView;
    String comId;
    /**
     * Working copy of the chosen order's goods lines; it is what the screen shows, edits and
     * commits.
     */
    private List<OrdersInfo1.ResultBean> ordersList = new ArrayList<>();
    private List<OrdersInfo1.ResultBean> ordersListcomein = new ArrayList<>();
    /**
     * All orders received from the caller; backData returns this list, so edits reach the caller
     * only after commit has replaced the chosen entry.
     */
    private List<OrdersInfo1> ordersListAll = new ArrayList<>();
    /**
     * Replacement order built up during editing; its warehouse ids and names start from the chosen
     * order and change when a picker returns.
     */
    private OrdersInfo1 ordersInfo1=new OrdersInfo1();

    private MyClientOperationListener myClientOperationListener;
    private AlertDialog numDialog;
    private TextView mButtonCancle;
    private ImageButton ibAdd, ibSub;
    private TextView mButtonAffirm;
    private EditText etAlertNum;
    private Button mBtnAddGoods, mBtnCommitOrder;
    private int amount;
    /**
     * alertTag picks the step alertNum applies (1 adds one, -1 subtracts one, 0 leaves the number
     * as is); updatePosition is the row the edit dialog is changing.
     */
    private int alertTag = 0, updatePosition;
    private String HuoweiinId,huoweioutId,HuoweiinName,HuoweioutName;
    @ViewInject(R.id.ib_baseactivity_back)
    private ImageButton mImageButtonBack;
    @ViewInject(R.id.tv_baseactivity_title)
    private TextView mTitleTv;
    @ViewInject(R.id.ll_desc)
    private LinearLayout layout;
    @ViewInject(R.id.tv_orders_amount)
    private TextView mTextViewAmount;
    Context context;
    /**
     * Index of the order being edited inside ordersListAll, taken from the "position" extra with 0
     * as default.
     */
    private int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_alloca_details_activity_xiuagi);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        Intent intent=getIntent();
        int size=intent.getIntExtra("size",0);
        if(size!=0){
            // Orders are read under the keys "orderInfo_0" to "orderInfo_(size-1)", the same
            // scheme backData writes, so the caller and this screen must agree on it.
            for (int i=0;i<size;i++){
                OrdersInfo1 ordersInfo1= (OrdersInfo1) intent.getSerializableExtra("orderInfo_" + i);
                ordersListAll.add(ordersInfo1);
            }
        }
        comId=getIntent().getStringExtra("comId");
        position=getIntent().getIntExtra("position",0);
        // ordersListcomein is the same list object as the chosen order's result, so ordersList
        // gets a separate copy of its beans that can be edited or cleared without touching it
        // until commit.
        ordersListcomein=ordersListAll.get(position).getResult();
        for (OrdersInfo1.ResultBean bean : ordersListcomein) {
            // Each bean is copied by serializing it to JSON with Gson and parsing the text back
            // into a new ResultBean.
            ordersList.add(ParseUtils.parseJson(new Gson().toJson(bean), OrdersInfo1.ResultBean.class));
        }
        // Copying the chosen order's warehouses into ordersInfo1 means a commit keeps them unless
        // the user picks new ones.
        huoweioutId=ordersListAll.get(position).getComoutId();
        HuoweiinId=ordersListAll.get(position).getComeinId();
        ordersInfo1.setComeinId(HuoweiinId);
        ordersInfo1.setComein(ordersListAll.get(position).getComein());
        ordersInfo1.setComoutId(huoweioutId);
        ordersInfo1.setComout(ordersListAll.get(position).getComout());
        // Kept so the inner listener and dialog callbacks can reach the activity, where this would
        // point to the callback object.
        context=this;
        initView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ordersList.clear();
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // dispatchKeyEvent sees both the press and the release of the back key, so backData can
        // run twice with the same data before super handles back and closes the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backData();
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * Sends every order back under "size" and "orderInfo_i" with result code 3; when ordersListAll
     * is empty no result is set at all.
     */
    private void backData() {
        if (ordersListAll.size()!=0){
            Intent intent=new Intent();
            intent.putExtra("size",ordersListAll.size());
            if (ordersListAll.size()!=0){
                for (int i = 0; i < ordersListAll.size(); i++) {
                    intent.putExtra("orderInfo_" + i, ordersListAll.get(i));
                }
            }
            setResult(3, intent);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_comein:
                // Request code 2 is used only for the in-warehouse picker, whose answer
                // onActivityResult reads when result code 2 comes back.
                Intent intent1 = new Intent(this, ClientInfoQueryActivity.class);
                intent1.putExtra("QUERYACTIVITY", true);
                intent1.putExtra("QUERYTITLE", "调拨货位");
                intent1.putExtra("comId", comId);
                startActivityForResult(intent1, 2);
                break;
            case R.id.txt_comeout:
                // Goods are picked from the out warehouse, so changing it while lines exist first
                // asks the user and then clears ordersList before the picker opens.
                if (ordersList.size()!=0){
                    new android.app.AlertDialog.Builder(this).setMessage("已选择商品，重新选择调出仓库会清空商品，是否继续？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ordersList.clear();
                            addOrdersAdapter.notifyDataSetChanged();
                            Intent intent = new Intent(context, ClientInfoQueryActivity.class);
                            intent.putExtra("QUERYACTIVITY", true);
                            intent.putExtra("QUERYTITLE", "调拨货位");
                            intent.putExtra("comId", comId);
                            // Request code 3 is shared with the goods picker; onActivityResult
                            // tells them apart by result code, 2 for a warehouse and 3 for goods.
                            startActivityForResult(intent, 3);
                        }
                    }).setNegativeButton("否", null).show();
                }else {
                    Intent intent = new Intent(context, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYACTIVITY", true);
                    intent.putExtra("QUERYTITLE", "调拨货位");
                    intent.putExtra("comId", comId);
                    startActivityForResult(intent, 3);
                }
                break;
            case R.id.btn_add_goods:
                //调出仓库没被选
                if (TextUtils.isEmpty(mTxtComeout.getText().toString())) {
                    ToastUtil.showShortToast("请选择调出仓库!");
                    return;
                }
                // The goods picker gets the out-warehouse id and the current lines as
                // "goodsInfo_j", and it answers on request code 3 with result code 3.
                Intent intent=new Intent(context, AddGoodsActivityNew.class);
                intent.putExtra("huoweioutId", huoweioutId);
                intent.putExtra("size", ordersList.size());
                if (ordersList.size()!=0){
                    for (int j = 0; j < ordersList.size(); j++) {
                        intent.putExtra("goodsInfo_" + j, ordersList.get(j));
                    }
                }
                startActivityForResult(intent, 3);
                break;
            case R.id.ib_addAmount:
                // Raises the dialog's number by one and keeps the cursor at the end; for example
                // "1" becomes "2", and from 2 on the minus button is clickable again.
                etAlertNum.setText(Mutils.string2int(etAlertNum.getText().toString()) + 1 + "");
                etAlertNum.setSelection(etAlertNum.getText().length());
                if (Mutils.string2int(etAlertNum.getText().toString()) >= 2) {
                    ibSub.setClickable(true);
                }
                break;

            case R.id.ib_subtractAmount:
                // The dialog number cannot go below 1: at 1 minus is disabled and nothing changes,
                // and going from 2 to 1 disables it after the step.
                if (Mutils.string2int(etAlertNum.getText().toString()) == 1) {
                    ibSub.setClickable(false);
                    return;
                }
                etAlertNum.setText(Mutils.string2int(etAlertNum.getText().toString()) - 1 + "");
                etAlertNum.setSelection(etAlertNum.getText().length());
                if (Mutils.string2int(etAlertNum.getText().toString()) == 1) {
                    ibSub.setClickable(false);
                }
                break;

            case R.id.alert_btnCancle:
                numDialog.dismiss();
                break;

            case R.id.alert_btnAffirm:
                // An empty field or a value under 1 keeps the dialog open with a message.
                if (TextUtils.isEmpty(etAlertNum.getText().toString()) || Mutils.string2int(etAlertNum.getText().toString()) < 1) {
                    ZCUtils.showMsg(this, "商品数量不能小于1");
                    break;
                }
                // The typed number is written straight into the bean; alertNum then runs with
                // alertTag 0, so it only refreshes the list.
                ordersList.get(updatePosition).setNum(Mutils.string2int(etAlertNum.getText().toString()));
                numDialog.dismiss();
                alertTag = 0;
                alertNum(updatePosition);
                break;

            case R.id.btn_commit_order:
                // Commit needs both warehouse fields filled and at least one goods line before it
                // changes ordersListAll.
                if (TextUtils.isEmpty(mTxtComein.getText().toString())) {
                    ToastUtil.showShortToast("请选择调入仓库");
                    return;
                }
                //调出仓库
                if (TextUtils.isEmpty(mTxtComeout.getText().toString())) {
                    ToastUtil.showShortToast("请选择调出仓库");
                    return;
                }
                if (ordersList.size()>0){
                    // Removing the old entry and appending the new one moves the edited order to
                    // the end; with three orders and position 0, the result sits at index 2.
                    ordersListAll.remove(position);
                    // addAll copies the bean references into ordersInfo1's result list, so
                    // clearing ordersList right after does not empty the committed order.
                    ordersInfo1.getResult().addAll(ordersList);
                    ordersListAll.add(ordersInfo1);
                    ordersList.clear();
                    backData();
                    finish();
                }else {
                    ToastUtil.showShortToast("请添加商品!");
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //调入仓库
        if (requestCode==2&&resultCode==2){
            HuoweiinId = data.getStringExtra("Id");
            HuoweiinName = data.getStringExtra("Name");
            mTxtComein.setText(HuoweiinName);
            ordersInfo1.setComeinId(HuoweiinId);
            ordersInfo1.setComein(HuoweiinName);
        }
        //调出仓库
        else if(requestCode==3&&resultCode==2){
            huoweioutId = data.getStringExtra("Id");
            HuoweioutName = data.getStringExtra("Name");
            mTxtComeout.setText(HuoweioutName);
            ordersInfo1.setComoutId(huoweioutId);
            ordersInfo1.setComout(HuoweioutName);
        }
        else if(requestCode==3&&resultCode==3){
            int size = data.getIntExtra("size", 0);
            if (size!=0){
                ordersList.clear();
                for (int i = 0; i < size; i++) {
                    OrdersInfo1.ResultBean ordersInfo1= (OrdersInfo1.ResultBean) data.getSerializableExtra("goodsInfo_" + i);
                    ordersList.add(ordersInfo1);
                }
            }
            addOrdersAdapter.notifyDataSetChanged();
        }

    }
    private void initView() {
        mTitleTv.setText("修改调拨明细");
        // The title-bar back button returns the current list through backData before closing, the
        // same as the hardware back key.
        mImageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backData();
                finish();
            }
        });
        mIbBaseactivityBack = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        mTvBaseactivityTitle = (TextView) findViewById(R.id.tv_baseactivity_title);
        mTvBaseactivityOperate = (TextView) findViewById(R.id.tv_baseactivity_operate);
        //调出仓库
        mTxtComeout = (TextView) findViewById(R.id.txt_comeout);
        // Both warehouse labels start with the chosen order's names; the add and commit checks
        // read these label texts, not the ids.
        mTxtComeout.setText(ordersListAll.get(position).getComout());
        mTxtComeout.setOnClickListener(this);
        //入库仓库
        mTxtComein = (TextView) findViewById(R.id.txt_comein);
        mTxtComein.setText(ordersListAll.get(position).getComein());
        mTxtComein.setOnClickListener(this);
        mLlSalesman = (LinearLayout) findViewById(R.id.ll_salesman);
        mMyListView = (MyListview) findViewById(R.id.myListView);
        mBtnAddGoods = (Button) findViewById(R.id.btn_add_goods);
        mBtnAddGoods.setOnClickListener(this);
        mBtnCommitOrder = (Button) findViewById(R.id.btn_commit_order);
        mBtnCommitOrder.setOnClickListener(this);
        // The adapter gets ordersList itself, so removals, clears and number changes in this class
        // show up after notifyDataSetChanged.
        addOrdersAdapter = new AddAllocationDetailsXiuGaiAdapter(this, ordersList);
        myClientOperationListener = new MyClientOperationListener();
        addOrdersAdapter.setClientOperationListener(myClientOperationListener);
        mMyListView.setAdapter(addOrdersAdapter);
    }
    /**
     * Reads the row's number, applies alertTag and writes it back; for example num 3 with alertTag
     * -1 becomes 2, and with alertTag 0 it stays 3.
     */
    private void alertNum(int position) {
        OrdersInfo1.ResultBean ordersInfo = ordersList.get(position);
        amount = ordersInfo.getNum();
        if (alertTag == 1) {
            amount = amount + 1;
        } else if (alertTag == -1)
            amount = amount - 1;
        ordersInfo.setNum(amount);
        addOrdersAdapter.notifyDataSetChanged();
    }
    class MyClientOperationListener implements AddAllocationDetailsXiuGaiAdapter.ClientOperationListener {
        @Override
        public void addNum(int position) {
            // alertTag is set before each call, because alertNum reads this shared field rather
            // than taking the step as an argument.
            alertTag = 1;
            alertNum(position);
        }
        @Override
        public void subtractNum(int position) {
            // A line already at 1 ignores minus, so these buttons never take a quantity below 1.
            if (ordersList.get(position).getNum() == 1)
                return;
            alertTag = -1;
            alertNum(position);
        }
        @Override
        public void delete(final int position) {
            // The row is removed only when the user confirms, using the position captured when
            // delete was tapped.
            new android.app.AlertDialog.Builder(context).setMessage("是否删除当前商品？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ordersList.remove(position);
                    addOrdersAdapter.notifyDataSetChanged();
                }
            }).setNegativeButton("取消", null).show();
        }
        @Override
        public void cxzc(int position) {

        }
        @SuppressLint("NewApi")
        @Override
        public void editNum(int position) {
            // Each call inflates a new dialog and rebinds etAlertNum, ibSub and the buttons, which
            // onClick then uses. The activity handles their clicks, and setCancelable(false)
            // leaves cancel or confirm as the ways to close the dialog.
            updatePosition = position;
            AlertDialog.Builder alertBuilder;
            View alertDialogView = LayoutInflater.from(context).inflate(R.layout.view_alert_editnum, null);
            etAlertNum = (EditText) alertDialogView.findViewById(R.id.alert_etgoodsNum);
            mButtonCancle = (Button) alertDialogView.findViewById(R.id.alert_btnCancle);
            mButtonAffirm = (Button) alertDialogView.findViewById(R.id.alert_btnAffirm);
            mButtonCancle.setBackgroundColor(getResources().getColor(R.color.gary_dialog));
            mButtonAffirm.setBackgroundColor(getResources().getColor(R.color.thin_blue));
            ibAdd = (ImageButton) alertDialogView.findViewById(R.id.ib_addAmount);
            ibSub = (ImageButton) alertDialogView.findViewById(R.id.ib_subtractAmount);
            ibSub.setOnClickListener(AddAllocationDetailsXiuGaiActivity.this);
            ibAdd.setOnClickListener(AddAllocationDetailsXiuGaiActivity.this);
            mButtonAffirm.setOnClickListener(AddAllocationDetailsXiuGaiActivity.this);
            mButtonCancle.setOnClickListener(AddAllocationDetailsXiuGaiActivity.this);
            OrdersInfo1.ResultBean ordersInfo = ordersList.get(position);
            etAlertNum.setText(ordersInfo.getNum() + "");
            alertBuilder = new AlertDialog.Builder(context);
            alertBuilder.setCancelable(false);
            alertBuilder.setView(alertDialogView);
            numDialog = alertBuilder.show();
        }
    }
}
