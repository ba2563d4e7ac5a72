/*
 * Builds one stock allocation entry by letting the user pick an inbound location, an outbound
 * location and a list of goods, then appends that entry to the entries received from the caller
 * and hands them all back. Entries travel in both directions as a "size" extra plus serializable
 * "orderInfo_N" extras, read in onCreate and written by backData with result code 3. The goods of
 * the entry being built live in ordersList, which the adapter shares, so each change to it is
 * followed by notifyDataSetChanged. Quantity changes come through the adapter's listener, either
 * as single steps driven by alertTag and alertNum or through an edit dialog whose buttons are
 * handled by this activity's onClick.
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

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.AddAllocationDetailsAdapter;
import com.solrinix.app.bean.OrdersInfo1;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyListview;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the location fields, the two main buttons and the buttons inside
 * the quantity dialog, so one onClick switch serves all of them.
 */
public class AddAllocationDetailsActivity extends BaseActivity implements View.OnClickListener {

    private MyClientOperationListener myClientOperationListener;
    private AddAllocationDetailsAdapter addOrdersAdapter;
    private LinearLayout mLlSalesman;
    private MyListview mMyListView;
    private Button mBtnAddGoods;
    private Button mBtnCommitOrder;
    @ViewInject(R.id.tv_orders_amount)
    private TextView mTextViewAmount;
    /**
     * The entry under construction; the location ids and names are written into it as soon as they
     * are picked, but its goods are only filled in on commit.
     */
    private OrdersInfo1 ordersInfo1 = new OrdersInfo1();
    /**
     * Same list instance given to the adapter in initView, so it is changed in place (clear, add,
     * remove) and never reassigned.
     */
    private List<OrdersInfo1.ResultBean> ordersList = new ArrayList<>();
    /**
     * Entries passed in by the caller plus the one committed here; this is what backData sends
     * back.
     */
    private List<OrdersInfo1> ordersListAll = new ArrayList<>();

    private TextView mTxtComeout;

    private TextView mTxtComein;

    //对话框
    private EditText etAlertNum;
    private ImageButton ibAdd;
    private ImageButton ibSub;
    private AlertDialog numDialog;
    private int amount;//商品数量
    private int updatePosition;//修改的位置
    private int alertTag = 0;//对话框标签（0 无事件 1 为增加数量 -1为减小数量）
    private String HuoweiinId;
    private String HuoweiinName;
    private String huoweioutId;
    private String HuoweioutName;

    @ViewInject(R.id.ib_baseactivity_back)
    private ImageButton mImageButtonBack;
    @ViewInject(R.id.tv_baseactivity_title)
    private TextView mTitleTv;
    private ImageButton mIbBaseactivityBack;
    private TextView mTvBaseactivityTitle;
    private TextView mTvBaseactivityOperate;
    String comId;
    @ViewInject(R.id.ll_desc)
    private LinearLayout layout;
    Context context;
    private TextView mButtonCancle;
    private TextView mButtonAffirm;
    private String comName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_alloca_details_activity);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        comId = getIntent().getStringExtra("comId");
        context=this;
        Intent i=getIntent();
        // A missing "size" extra gives 0 and skips the loop; entries are read by index so their
        // order is kept when they are returned.
        int size=i.getIntExtra("size", 0);
        if(size!=0){
            for(int j=0;j<size;j++){
                OrdersInfo1 order=(OrdersInfo1) i.getSerializableExtra("orderInfo_"+j);
                ordersListAll.add(order);
            }
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // dispatchKeyEvent is called for both the down and the up event, so backData can run
        // twice; each run rebuilds the same result Intent from ordersListAll.
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
            backData();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_comein://调入货位
                //跳转到客户查询界面
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "调拨货位");
                intent.putExtra("huoweioutIdHouse", huoweioutId);
                intent.putExtra("comId", comId);
                // Request code 2 is paired with result code 2 in onActivityResult to store the
                // inbound location.
                startActivityForResult(intent, 2);
                break;
            case R.id.txt_comeout://调出货位
                // Goods are chosen for the outbound location, so changing it after goods were
                // added first asks to discard the current goods.
                if (ordersList.size() != 0) {
                    new AlertDialog.Builder(this)
                            .setMessage("已选择商品，重新选择调出仓库会清空本次已选的商品，是否继续？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ordersList.clear();
                                    addOrdersAdapter.notifyDataSetChanged();
                                    Intent intent = new Intent(context, ClientInfoQueryActivity.class);
                                    intent.putExtra("QUERYACTIVITY", true);
                                    intent.putExtra("QUERYTITLE", "调拨货位");
                                    intent.putExtra("huoweiinIdHouse", HuoweiinId);
                                    intent.putExtra("comId", comId);
                                    // Request code 3 is shared with the goods picker;
                                    // onActivityResult tells them apart by result code, 2 for a
                                    // location and 3 for goods.
                                    startActivityForResult(intent, 3);
                                }
                            })
                            .setNegativeButton("否", null)
                            .show();
                } else {
                    //跳转到客户查询界面
                    Intent intent1 = new Intent(context, ClientInfoQueryActivity.class);
                    intent1.putExtra("QUERYACTIVITY", true);
                    intent1.putExtra("QUERYTITLE", "调拨货位");
                    intent1.putExtra("huoweiinIdHouse", HuoweiinId);
                    intent1.putExtra("comId", comId);
                    startActivityForResult(intent1, 3);
                }
                break;
            case R.id.btn_add_goods://添加商品
                // The goods picker is given the outbound location id, so it cannot open until one
                // is picked.
                if(TextUtils.isEmpty(huoweioutId)){
                    ToastUtil.showShortToast("请选择调出仓库!");
                    return;
                }
                Intent intent2 = new Intent(this, AddGoodsActivityNew.class);
                intent2.putExtra("huoweioutId", huoweioutId);
                // The current goods go out as "size" plus "goodsInfo_i" extras, the same layout
                // the picker's result is read back in.
                intent2.putExtra("size", ordersList.size());
                if (ordersList.size() != 0) {
                    for (int i = 0; i < ordersList.size(); i++) {
                        intent2.putExtra("goodsInfo_" + i, ordersList.get(i));
                    }
                }
                startActivityForResult(intent2, 3);
                break;
            case R.id.btn_commit_order://提交
                if (TextUtils.isEmpty(HuoweiinName)) {
                    ToastUtil.showShortToast("请选择调入仓库");
                    return;
                }
                if (TextUtils.isEmpty(HuoweioutName)) {
                    ToastUtil.showShortToast("请选择调出仓库");
                    return;
                }

                // Order matters here: the goods are added to the entry and the entry to
                // ordersListAll before backData serializes ordersListAll into the result, and only
                // then does finish close the screen.
                if (ordersList.size() > 0) {
                    ordersInfo1.getResult().addAll(ordersList);
                    ordersListAll.add(ordersInfo1);
                    ordersList.clear();
                    backData();
                    finish();
                } else {
                    ToastUtil.showShortToast("请添加商品!");
                    return;
                }
                break;
            case R.id.alert_btnAffirm://对话框的确认按钮
                // Rejects an empty field or a value below 1 before the quantity is stored on the
                // item chosen in editNum.
                if (TextUtils.isEmpty(etAlertNum.getText().toString()) || Mutils.string2int(etAlertNum.getText().toString()) < 1) {
                    ZCUtils.showMsg(this, "商品数量不能小于1");
                    return;
                }
                ordersList.get(updatePosition).setNum(Mutils.string2int(etAlertNum.getText().toString()));
                numDialog.dismiss();
                // Resetting alertTag to 0 makes alertNum keep the typed value instead of stepping
                // it; typing 5 leaves the item at 5, and the adapter is refreshed.
                alertTag = 0;
                alertNum(updatePosition);
                break;
            case R.id.alert_btnCancle://对话框的取消按钮
                    numDialog.dismiss();
                break;
            case R.id.ib_addAmount://商品数量加
                // Adds one to the text, e.g. "3" becomes "4", moves the cursor to the end, and
                // re-enables the minus button once the value reaches 2.
                etAlertNum.setText(Mutils.string2int(etAlertNum.getText().toString()) + 1 + "");
                etAlertNum.setSelection(etAlertNum.getText().length());
                if (Mutils.string2int(etAlertNum.getText().toString()) >= 2) {
                    ibSub.setClickable(true);
                }
                break;
            case R.id.ib_subtractAmount://商品数量减
                // At 1 the minus button is disabled without changing the text; from 2 it drops to
                // 1 and disables itself, so this button never takes the count below 1.
                if (Mutils.string2int(etAlertNum.getText().toString()) == 1) {
                    ibSub.setClickable(false);
                } else {
                    etAlertNum.setText(Mutils.string2int(etAlertNum.getText().toString()) - 1 + "");
                    etAlertNum.setSelection(etAlertNum.getText().length());
                    if (Mutils.string2int(etAlertNum.getText().toString()) == 1) {
                        ibSub.setClickable(false);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 means a location was picked; request code 2 is the inbound field and
        // request code 3 the outbound field.
        if (requestCode == 2 && resultCode == 2) {//调入仓库
            //获得返回的id，name
            HuoweiinId = data.getStringExtra("Id");
            HuoweiinName = data.getStringExtra("Name");
            //把HuoweiinName显示到界面上
            mTxtComein.setText(HuoweiinName);
            ordersInfo1.setComeinId(HuoweiinId);
            ordersInfo1.setComein(HuoweiinName);
        } else if (requestCode == 3 && resultCode == 2) {//调出仓库
            //获得返回的id，name
            huoweioutId = data.getStringExtra("Id");
            HuoweioutName = data.getStringExtra("Name");
            //把HuoweioutName显示到界面上
            mTxtComeout.setText(HuoweioutName);
            ordersInfo1.setComoutId(huoweioutId);
            ordersInfo1.setComout(HuoweioutName);
        } else if (requestCode == 3 && resultCode == 3) {
            //回调添加商品后的订单
            int size=data.getIntExtra("size",0);
            if(size!=0){
                ordersList.clear();
                for(int i=0;i<size;i++){
                    OrdersInfo1.ResultBean order=(OrdersInfo1.ResultBean)data.getSerializableExtra("goodsInfo_"+i);
                    ordersList.add(order);
                }
            }
            addOrdersAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        mTitleTv.setText("增加调拨明细");
        mImageButtonBack.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                backData();
                finish();
            }
        });
        mIbBaseactivityBack = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        mTvBaseactivityTitle = (TextView) findViewById(R.id.tv_baseactivity_title);
        mTvBaseactivityOperate = (TextView) findViewById(R.id.tv_baseactivity_operate);
        //调出仓库
        mTxtComeout = (TextView) findViewById(R.id.txt_comeout);
        mTxtComeout.setOnClickListener(this);
        //调入仓库
        mTxtComein = (TextView) findViewById(R.id.txt_comein);
        mTxtComein.setOnClickListener(this);
        mLlSalesman = (LinearLayout) findViewById(R.id.ll_salesman);
        mMyListView = (MyListview) findViewById(R.id.myListView);
        mBtnAddGoods = (Button) findViewById(R.id.btn_add_goods);
        mBtnAddGoods.setOnClickListener(this);
        mBtnCommitOrder = (Button) findViewById(R.id.btn_commit_order);
        mBtnCommitOrder.setOnClickListener(this);

        // The adapter renders ordersList directly and reports quantity and delete actions through
        // the listener set below.
        addOrdersAdapter = new AddAllocationDetailsAdapter(this, ordersList);
        //设置订单对应的监听器
        myClientOperationListener = new MyClientOperationListener();
        addOrdersAdapter.setClientOperationListener(myClientOperationListener);
        mMyListView.setAdapter(addOrdersAdapter);
    }

    /**
     * Sets a result only when there is at least one entry; with none, no result is set and the
     * caller gets the default. For two incoming entries plus one committed, size is 3 and the
     * extras are orderInfo_0 to orderInfo_2.
     */
    private void backData(){
        if(ordersListAll.size()!=0){
            Intent i = new Intent();
            i.putExtra("size", ordersListAll.size());
            if(ordersListAll.size()!=0){
                for(int j=0;j<ordersListAll.size();j++){
                    i.putExtra("orderInfo_"+j, ordersListAll.get(j));
                }
            }
            setResult(3,i);
        }
    }
    /**
     * @param position
     * @function 设置商品数量
     */
    private void alertNum(int position){
        // Reads the item's current quantity, moves it by alertTag and writes it back; with a
        // quantity of 4 and alertTag -1 the item ends at 3.
        OrdersInfo1.ResultBean result = ordersList.get(position);

        amount = ordersList.get(position).getNum();

        if (alertTag == 1) {
            amount++;
        } else if (alertTag == -1) {
            amount--;
        }
        //设置点击的item货品数量
        result.setNum(amount);

        //刷新适配器
        addOrdersAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the per-row actions from the adapter, each identified by the row position in
     * ordersList.
     */
    class MyClientOperationListener implements AddAllocationDetailsAdapter.ClientOperationListener{

        @Override
        public void addNum(final int position) {
            // alertTag is set just before alertNum reads it, so each tap adds exactly one.
            alertTag = 1;
            alertNum(position);
        }

        @Override
        public void subtractNum(final int position) {
            // Stops at 1 so a row's quantity never falls below 1 through the minus action.
            if(ordersList.get(position).getNum()==1){
                return;
            }
            alertTag = -1;
            alertNum(position);
        }

        @SuppressLint("NewApi")
        @Override
        public void editNum(final int position) {
            // Stored so the dialog's confirm button in onClick knows which item to update.
            updatePosition = position;
            View v = LayoutInflater.from(context).inflate(R.layout.view_alert_editnum, null);
            etAlertNum = (EditText) v.findViewById(R.id.alert_etgoodsNum);
            mButtonCancle = (Button) v.findViewById(R.id.alert_btnCancle);
            mButtonAffirm = (Button) v.findViewById(R.id.alert_btnAffirm);
            mButtonCancle.setBackgroundColor(getResources().getColor(R.color.gary_dialog));
            mButtonAffirm.setBackgroundColor(getResources().getColor(R.color.thin_blue));
            ibAdd = (ImageButton) v.findViewById(R.id.ib_addAmount);
            ibSub = (ImageButton) v.findViewById(R.id.ib_subtractAmount);
            ibSub.setOnClickListener(AddAllocationDetailsActivity.this);
            ibAdd.setOnClickListener(AddAllocationDetailsActivity.this);
            // All four dialog buttons route to the activity's onClick, which uses etAlertNum,
            // ibSub and numDialog set in this method.
            mButtonAffirm.setOnClickListener(AddAllocationDetailsActivity.this);mButtonCancle.setOnClickListener(AddAllocationDetailsActivity.this);

            OrdersInfo1.ResultBean result = ordersList.get(position);

            // The field starts with the item's current quantity so the plus and minus buttons step
            // from it.
            etAlertNum.setText(result.getNum() + "");

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            // Not cancelable, so the dialog closes only through its confirm or cancel button, both
            // of which dismiss numDialog.
            alertDialog.setCancelable(false);
            alertDialog.setView(v);
            numDialog = alertDialog.show();
        }

        @Override
        public void delete(final int position) {
            new AlertDialog.Builder(context)
                    .setMessage("是否删除当前商品？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes the row at the position captured when the confirm dialog was
                            // opened.
                            ordersList.remove(position);
                            addOrdersAdapter.notifyDataSetChanged();
                        }
                    })
                    .setNegativeButton("取消", null).show();
        }

        @Override
        public void cxzc(int position) {

        }
    }
}
