/*
 * Builds one stock-transfer detail (an in location, an out location and a list of goods with
 * quantities) and appends it to the list of details that the calling screen passed in. The out
 * location must be picked before goods can be added, and picking either location or the goods
 * opens another activity whose result comes back through onActivityResult. Quantities are changed
 * from list rows through the adapter's listener or through an edit dialog whose buttons route back
 * to onClick. On commit or back, every collected detail is handed back to the caller as numbered
 * serializable extras with result code 3.
 */
package com.solrinix.app.qianzhicang.allocation;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.AddAllocationDetailsAdapter;
import com.solrinix.app.bean.OrdersInfo1;
import com.solrinix.app.supportsale.AddGoodsActivity1;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyListview;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class AddAllocationDetailsActivity2 extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.rl_base_title)
    private RelativeLayout rl_base_title;
    private ImageButton mIbBaseactivityBack;
    private TextView mTvBaseactivityTitle;
    private LinearLayout mLlSalesman;
    private MyListview mMyListView;
    private Button mBtnAddGoods;
    private Button mBtnCommitOrder;
    /**
     * Built over ordersList itself, so every change to that list must be made in place and
     * followed by notifyDataSetChanged for the rows to match.
     */
    private AddAllocationDetailsAdapter addOrdersAdapter;
    private ImageButton ibAdd;
    private ImageButton ibSub;
    private EditText etAlertNum;
    /**
     * Gets the adapter's per-row add, subtract, edit and delete callbacks.
     */
    private MyClientOperationListener myClientOperationListener;
    private TextView mButtonCancle;
    private TextView mButtonAffirm;
    @ViewInject(R.id.tv_orders_amount)
    private TextView mTextViewAmount;
    @ViewInject(R.id.tv_baseactivity_title)
    private TextView mTitleTv;
    @ViewInject(R.id.ib_baseactivity_back)
    private ImageButton mImageButtonBack;
    private int updatePosition;//当前点击编辑按钮的商品在集合中的位置
    /**
     * Scratch value used only inside alertNum.
     */
    private int amount;
    /**
     * The quantity edit dialog; the field is set again each time editNum opens a new one.
     */
    private AlertDialog numDialog;
    private TextView mTvBaseactivityOperate;
    private TextView mTxtComein;
    private TextView mTxtComeout;
    private OrdersInfo1 ordersInfo1 = new OrdersInfo1(); //返回数据封装实体类(ComoutId body ComeInId )
    /**
     * Goods of the detail being edited; only committed details are reported to the caller.
     */
    private List<OrdersInfo1.ResultBean> ordersList = new ArrayList<>();
    /**
     * Details finished earlier, passed in through onCreate, plus any committed here; this is what
     * backData returns.
     */
    private List<OrdersInfo1> ordersListAll = new ArrayList<>();
    String comId;
    /**
     * Id of the in location; it is also passed to the out-location picker.
     */
    private String HuoweiinId;
    /**
     * Id of the out location; adding goods is blocked while it is empty.
     */
    private String huoweioutId;
    @ViewInject(R.id.ll_desc)
    private LinearLayout layout;
    @ViewInject(R.id.txt_house)
    private TextView txt_house;
    private String HuoweiinName;
    private String HuoweioutName;

    Context context;
    private int alertTag = 0; //在对话框中确定数额的，记录加减，0为没有，1为加，-1为减

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_alloca_details_activity2);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        // Each detail arrives as a separate extra named orderInfo_0 to orderInfo_(size-1), the
        // same form that backData writes back.
        comId = getIntent().getStringExtra("comId");
        context = this;
        Intent intent = getIntent();
        int size = intent.getIntExtra("size", 0);
        if (size != 0) {
            for (int i = 0; i < size; i++) {
                OrdersInfo1 ordersInfo11 = (OrdersInfo1) intent.getSerializableExtra("orderInfo_" + i);
                ordersListAll.add(ordersInfo11);
            }
        }

        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //判断当前是否点击的是返回按钮
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backData();
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_goods:
                // Goods are picked per out location, so its id must be known before the goods
                // screen opens.
                if (TextUtils.isEmpty(huoweioutId))
                {
                    ToastUtil.showShortToast("请选择调出仓库!");
                    return;
                }
                Intent intent = new Intent(context, AddGoodsActivity1.class);
                intent.putExtra("huoweioutId",huoweioutId);
                // The goods already chosen go along as goodsInfo_0 to goodsInfo_(size-1) so the
                // picker starts from the current selection.
                intent.putExtra("size", ordersList.size());
                if (ordersList.size() != 0) {
                    for (int i = 0; i < ordersList.size(); i++) {
                        intent.putExtra("goodsInfo_" + i, ordersList.get(i));
                    }
                }
                // Request code 3 is also used by the out-location picker; onActivityResult tells
                // the two apart by result code, 3 for goods and 2 for a location.
                startActivityForResult(intent, 3);
                break;
            case R.id.txt_comein:
                // 调拨调入仓库
                Intent intent1 = new Intent(this, ClientInfoQueryActivity.class);
                // Request code 2 marks the in-location pick; the out location is sent along with
                // it.
                intent1.putExtra("QUERYACTIVITY", true);
                intent1.putExtra("QUERYTITLE","调拨货位");
                intent1.putExtra("comId", comId);
                intent1.putExtra("comWarehouseId", comWarehouseId);
                intent1.putExtra("huoweioutId", huoweioutId);
                startActivityForResult(intent1, 2);
                break;
            case R.id.txt_comeout:
                //调拨调出仓库
                if (ordersList.size() != 0) {

                    // Goods belong to one out location, so changing it after goods were added
                    // first needs the user's consent to drop them.
                    new AlertDialog.Builder(this).setMessage("已选择商品，重新选择调出仓库会清空本次已选的商品，是否继续？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The list is cleared before the picker opens, so cancelling
                                    // the picker still leaves the list empty; the adapter is
                                    // refreshed right away.
                                    ordersList.clear();
                                    addOrdersAdapter.notifyDataSetChanged();
                                    Intent intent11 = new Intent(context, ClientInfoQueryActivity.class);
                                    intent11.putExtra("QUERYACTIVITY", true);
                                    intent11.putExtra("QUERYTITLE","调拨货位");
                                    intent11.putExtra("comId", comId);
                                    intent11.putExtra("comWarehouseId", comWarehouseId);
                                    intent11.putExtra("huoweiinId", HuoweiinId);
                                    startActivityForResult(intent11, 3);
                                }
                            }).setNegativeButton("否", null).show();
                } else {
                    Intent intent11 = new Intent(context, ClientInfoQueryActivity.class);
                    intent11.putExtra("QUERYACTIVITY", true);
                    intent11.putExtra("QUERYTITLE","调拨货位");
                    intent11.putExtra("comId", comId);
                    intent11.putExtra("comWarehouseId", comWarehouseId);
                    intent11.putExtra("huoweiinId", HuoweiinId);
                    startActivityForResult(intent11, 3);
                }
                break;
            case R.id.btn_commit_order:
                // The names, not the ids, are what decide whether both locations were chosen.
                if (TextUtils.isEmpty(HuoweiinName))
                {
                    ToastUtil.showShortToast("请选择调入货位");
                    return;
                }
                if (TextUtils.isEmpty(HuoweioutName))
                {
                    ToastUtil.showShortToast("请选择调出货位");
                    return;
                }
                // Commit moves the goods into ordersInfo1, which already holds both locations from
                // onActivityResult, adds it to the returned list and clears the draft, so an empty
                // list is never committed.
                if (ordersList.size() > 0) {
                    ordersInfo1.getResult().addAll(ordersList);
                    ordersListAll.add(ordersInfo1);
                    ordersList.clear();
                    backData();
                    finish();
                } else {
                    ToastUtil.showShortToast("请添加商品!");
                }
                break;
            case R.id.alert_btnCancle:
                numDialog.dismiss();
                break;
            case R.id.alert_btnAffirm:
                // Accepts only values of 1 or more. The typed number is stored directly, and
                // alertTag is reset so that alertNum only refreshes the list and does not add or
                // subtract one more.
                if (!TextUtils.isEmpty(etAlertNum.getText().toString()) && Integer.parseInt(etAlertNum.getText().toString()) >= 1) {
                    ordersList.get(updatePosition).setNum(Integer.parseInt(etAlertNum.getText().toString()));
                    numDialog.dismiss();
                    alertTag = 0;
                    alertNum(updatePosition);
                } else {
                    ZCUtils.showMsg(this, "商品数量不能小于1");
                }
                break;
            case R.id.ib_subtractAmount:
                // The minus button stops at 1. For example, 2 becomes 1 and the button is then
                // made unclickable until the plus button brings the value back to 2.
                if (TextUtils.isEmpty(etAlertNum.getText().toString())) {
                    break;
                }
                if (Integer.parseInt(etAlertNum.getText().toString()) == 1) {

                    ibSub.setClickable(false);
                    break;
                } else {
                    etAlertNum.setText((Integer.parseInt(etAlertNum.getText().toString()) - 1) + "");
                    etAlertNum.setSelection(etAlertNum.getText().length());
                    if (Integer.parseInt(etAlertNum.getText().toString()) == 1) {
                        ibSub.setClickable(false);
                    }
                    break;
                }
            case R.id.ib_addAmount:
                if (TextUtils.isEmpty(etAlertNum.getText().toString())) {
                    break;
                }
                // Adds one to the typed value; once it reaches 2, for example from 1, the minus
                // button works again.
                etAlertNum.setText((Integer.parseInt(etAlertNum.getText().toString()) + 1) + "");
                etAlertNum.setSelection(etAlertNum.getText().length());
                if (Integer.parseInt(etAlertNum.getText().toString()) >= 2)
                    ibSub.setClickable(true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 carries a picked location as the extras Id and Name; the request code says
        // which side it is for, 2 for in and 3 for out.
        if (requestCode == 2 && resultCode == 2) {
            HuoweiinId = data.getStringExtra("Id");
            HuoweiinName = data.getStringExtra("Name");
            mTxtComein.setText(HuoweiinName);
            // Stored in ordersInfo1 right away so that commit only has to add the goods.
            ordersInfo1.setComeinId(HuoweiinId);
            ordersInfo1.setComein(HuoweiinName);
        }
        else if (requestCode == 3 && resultCode == 2) {
            huoweioutId = data.getStringExtra("Id");
            HuoweioutName = data.getStringExtra("Name");
            mTxtComeout.setText(HuoweioutName);
            ordersInfo1.setComoutId(huoweioutId);
            ordersInfo1.setComout(HuoweioutName);
        }
        else if (requestCode == 3 && resultCode == 3) {
            // The goods screen returns the whole selection, which replaces the current list; a
            // size of 0 leaves the list as it was.
            int size = data.getIntExtra("size", 0);
            if (size != 0) {
                ordersList.clear();
                for (int i = 0; i < size; i++) {
                    OrdersInfo1.ResultBean ordersInfo11 = (OrdersInfo1.ResultBean) data.getSerializableExtra("goodsInfo_" + i);
                    ordersList.add(ordersInfo11);
                }
            }
            // Runs even when size is 0 and nothing changed.
            addOrdersAdapter.notifyDataSetChanged();
        }
    }


    private String comWarehouseId;
    private String comWarehouseName;

    /**
     * 初始化界面控件
     */
    private void initView() {
        mTitleTv.setText("增加调拨明细");
        // The warehouse comes from the calling screen; without it nothing here can be picked, so
        // the screen only offers to close.
        comWarehouseId = getIntent().getStringExtra("comWarehouseId");
        comWarehouseName = getIntent().getStringExtra("comWarehouseName");
        if (TextUtils.isEmpty(comWarehouseId))
        {
            // Uses the base activity's dialog with its second button hidden and cancelling turned
            // off, so its OK button, which finishes this screen, is the only way out.
            showAlertDialog();
            mTextViewMsg.setText("权限不足，未能找到对应仓库");
            mButtonNO.setVisibility(View.GONE);
            alertDialog.setCancelable(false);
            mButtonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        txt_house.setText(comWarehouseName);
        // The title back button returns the collected details just like the hardware back key.
        mImageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backData();
                finish();
            }
        });

        //title相关初始化
        mIbBaseactivityBack = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        mTvBaseactivityTitle = (TextView) findViewById(R.id.tv_baseactivity_title);
        mTvBaseactivityOperate = (TextView) findViewById(R.id.tv_baseactivity_operate);
        mTxtComeout = (TextView) findViewById(R.id.txt_comeout);
        mTxtComeout.setOnClickListener(this);
        mTxtComein = (TextView) findViewById(R.id.txt_comein);
        mTxtComein.setOnClickListener(this);
        mLlSalesman = (LinearLayout) findViewById(R.id.ll_salesman);
        mMyListView = (MyListview) findViewById(R.id.myListView);
        mBtnAddGoods = (Button) findViewById(R.id.btn_add_goods);
        mBtnAddGoods.setOnClickListener(this);
        mBtnCommitOrder = (Button) findViewById(R.id.btn_commit_order);
        mBtnCommitOrder.setOnClickListener(this);
        // The alternate theme recolors the title bar and the two action buttons.
        if (isMall())
        {
            mTvBaseactivityTitle.setTextColor(getResources().getColor(R.color.black));
            mIbBaseactivityBack.setImageResource(R.drawable.ib_back);
            rl_base_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            mBtnAddGoods.setBackgroundColor(changeColor);
            mBtnCommitOrder.setBackgroundColor(changeColor);
        }

        //初始化adapter
        addOrdersAdapter = new AddAllocationDetailsAdapter(this, ordersList);
        myClientOperationListener = new MyClientOperationListener();
        addOrdersAdapter.setClientOperationListener(myClientOperationListener);
        mMyListView.setAdapter(addOrdersAdapter);
    }


    private void backData() {
        // With nothing collected no result is set, so the caller gets the default result and no
        // extras.
        if (ordersListAll.size() != 0) {
            Intent intent = new Intent();
            intent.putExtra("size", ordersListAll.size());
            if (ordersListAll.size() != 0) {
                for (int i = 0; i < ordersListAll.size(); i++) {
                    intent.putExtra("orderInfo_" + i, ordersListAll.get(i));
                }
            }
            // Result code 3 is what the caller looks for; the detail count goes in size and each
            // detail in its own orderInfo_i extra.
            setResult(3, intent);
        }

    }

    /**
     * 跟改adapter中商品的数量
     *
     * @param position
     */
    private void alertNum(int position) {
        OrdersInfo1.ResultBean resultBean = ordersList.get(position);
        amount = resultBean.getNum();
        if (alertTag == 1) {
            amount++;
        } else if (alertTag == -1) {
            amount--;
        }
        resultBean.setNum(amount);
        addOrdersAdapter.notifyDataSetChanged();
    }

    /**
     * Links row buttons to the shared ordersList; the position it gets indexes that list directly.
     */
    class MyClientOperationListener implements AddAllocationDetailsAdapter.ClientOperationListener {

        @Override
        public void addNum(int position) {
            alertTag = 1;
            alertNum(position);
        }

        @Override
        public void subtractNum(int position) {
            if (ordersList.get(position).getNum() == 1) {
                return;
            }
            alertTag = -1;
            alertNum(position);

        }

        @SuppressLint("NewApi")
        @Override
        public void editNum(int position) {
            updatePosition = position;
            View inflate = LayoutInflater.from(context).inflate(
                    R.layout.view_alert_editnum, null);
            etAlertNum = (EditText) inflate.findViewById(R.id.alert_etgoodsNum);
            mButtonCancle = (Button) inflate.findViewById(R.id.alert_btnCancle);
            mButtonAffirm = (Button) inflate.findViewById(R.id.alert_btnAffirm);
            mButtonCancle.setBackgroundColor(getResources().getColor(R.color.gary_dialog));
            mButtonAffirm.setBackgroundColor(getResources().getColor(R.color.thin_blue));

            ibAdd = (ImageButton) inflate.findViewById(R.id.ib_addAmount);
            ibSub = (ImageButton) inflate.findViewById(R.id.ib_subtractAmount);
            // The dialog's buttons go back to the activity's onClick, which uses the same
            // etAlertNum, ibSub and numDialog fields set here.
            ibSub.setOnClickListener(AddAllocationDetailsActivity2.this);
            ibAdd.setOnClickListener(AddAllocationDetailsActivity2.this);
            mButtonAffirm.setOnClickListener(AddAllocationDetailsActivity2.this);
            mButtonCancle.setOnClickListener(AddAllocationDetailsActivity2.this);
            OrdersInfo1.ResultBean resultBean = ordersList.get(position);
            // The minus button starts clickable whatever the value; it is only turned off after a
            // press in onClick.
            etAlertNum.setText(resultBean.getNum() + "");
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setView(inflate);
            numDialog = builder.show();
        }

        @Override
        public void delete(final int position) {
            //删除项目
            new AlertDialog.Builder(context).setMessage("是否删除当前商品？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ordersList.remove(position);
                            addOrdersAdapter.notifyDataSetChanged();
                        }
                    }).setNegativeButton("取消", null).show();
        }


        @Override
        public void cxzc(int position) {

        }

    }


}
