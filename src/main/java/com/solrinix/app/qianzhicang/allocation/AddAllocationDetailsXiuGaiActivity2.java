/*
 * Lets the user edit one transfer order out of a list of orders passed in through the intent: its
 * incoming and outgoing storage locations, and its goods rows with their quantities. onCreate
 * reads the orders from numbered "orderInfo_i" extras, picks the one at "position", and fills a
 * working row list that the adapter displays. The adapter reports plus, minus, edit and delete
 * taps back through MyClientOperationListener. Location and goods pickers are started for a
 * result, and their answers reach onActivityResult, which updates the working list and
 * ordersInfo1. On commit, the edited order replaces the original in ordersListAll, and backData
 * returns the whole list under result code 3 in the same numbered-extra format.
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

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.AddAllocationDetailsXiuGaiAdapter;
import com.solrinix.app.bean.OrdersInfo1;
import com.solrinix.app.supportsale.AddGoodsActivity1;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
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

/*修改调拨明细*/
public class AddAllocationDetailsXiuGaiActivity2 extends BaseActivity implements View.OnClickListener {
    private MyListview mMyListView;
    private ImageButton mIbBaseactivityBack;
    private TextView mTvBaseactivityTitle, mTvBaseactivityOperate, mTxtComein, mTxtComeout;
    private LinearLayout mLlSalesman;
    private Button mBtnAddGoods, mBtnCommitOrder;
    private AddAllocationDetailsXiuGaiAdapter addOrdersAdapter;
    /**
     * The rebuilt order. onCreate and the location pickers give it its location ids and names. It
     * receives its goods rows only on commit.
     */
    private OrdersInfo1 ordersInfo1 = new OrdersInfo1();
    /**
     * Working goods rows shown by the adapter. Quantity changes, deletions and goods-picker
     * results all act on this list.
     */
    private List<OrdersInfo1.ResultBean> ordersList = new ArrayList<>();
    private List<OrdersInfo1.ResultBean> ordersListcomein = new ArrayList<>();
    /**
     * Every order received from the caller. backData sends this list back, so it is the only data
     * the caller sees.
     */
    private List<OrdersInfo1> ordersListAll = new ArrayList<>();
    private String HuoweiinId, HuoweioutName, HuoweiinName, huoweioutId;
    private EditText etAlertNum;
    private AlertDialog numDialog;
    private MyClientOperationListener myClientOperationListener;
    private TextView mButtonCancle, mButtonAffirm;
    /**
     * Row index that editNum stores for the Affirm button of the quantity dialog. It stays valid
     * only while that dialog is open.
     */
    private int updatePosition;
    /**
     * Scratch value for alertNum. It holds the row's quantity after the step set by alertTag has
     * been applied.
     */
    private int amount;
    Context context;
    // 1：数量加一，-1：数量减一，0：保持不变
    private int alertTag = 0;
    private String comName, comId;
    @ViewInject(R.id.ll_desc)
    private LinearLayout layout;
    @ViewInject(R.id.tv_orders_amount)
    private TextView mTextViewAmount;
    @ViewInject(R.id.ib_baseactivity_back)
    private ImageButton mImageButtonBack;
    @ViewInject(R.id.tv_baseactivity_title)
    private TextView mTitleTv;
    @ViewInject(R.id.rl_base_title)
    private RelativeLayout rl_base_title;
    private ImageButton ibAdd;
    private ImageButton ibSub;
    @ViewInject(R.id.txt_house)
    private TextView txt_house;
    /**
     * Index in ordersListAll of the order being edited. It defaults to 0 when the extra is
     * missing.
     */
    private int position;
    private String comWarehouseId;
    private String comWarehouseName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_alloca_details_activity_xiuagi2);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        Intent intent = getIntent();
        // With no "size" extra, no orders are read. The get(position) call below then needs at
        // least position + 1 orders, or it throws.
        int size = intent.getIntExtra("size", 0);
        if (size != 0) {
            for (int i = 0; i < size; i++) {
                OrdersInfo1 order = (OrdersInfo1) intent.getSerializableExtra("orderInfo_" + i);
                ordersListAll.add(order);
            }
        }
        comId = getIntent().getStringExtra("comId");
        position = getIntent().getIntExtra("position", 0);
        comWarehouseId = getIntent().getStringExtra("comWarehouseId");
        comWarehouseName = getIntent().getStringExtra("comWarehouseName");
        txt_house.setText(comWarehouseName);
        ordersListcomein = ordersListAll.get(position).getResult();
        // Edits work on ordersList, a separate list. ordersListAll is changed only when the order
        // is submitted. The list holds copies of the beans, so setNum on a row leaves the bean in
        // the original result list as it was.
        for (OrdersInfo1.ResultBean bean : ordersListcomein) {
            ordersList.add(ParseUtils.parseJson(new Gson().toJson(bean), OrdersInfo1.ResultBean.class));
        }
        // The location ids and names are copied into ordersInfo1 up front, so a commit keeps them
        // unless a picker later replaces them.
        huoweioutId = ordersListAll.get(position).getComoutId();
        HuoweiinId = ordersListAll.get(position).getComeinId();
        ordersInfo1.setComeinId(HuoweiinId);
        ordersInfo1.setComein(ordersListAll.get(position).getComein());
        ordersInfo1.setComoutId(huoweioutId);
        ordersInfo1.setComout(ordersListAll.get(position).getComout());
        context = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on teardown whether or not the user committed. Results already handed to setResult
        // are built from ordersListAll, not from this list.
        ordersList.clear();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Matches both the press and the release of the back key, so backData can run twice. The
        // later setResult replaces the earlier one with the same data. Returning super keeps the
        // normal back handling, which finishes the activity without committing the edits.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                backData();
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    private void backData() {
        // When no orders were received, no result is set, and the caller sees the default
        // cancelled result.
        if (ordersListAll.size() != 0) {
            Intent intent = new Intent();
            intent.putExtra("size", ordersListAll.size());
            if (ordersListAll.size() != 0) {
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
            case R.id.ib_addAmount:
                // The expression is evaluated left to right: an int plus 1, then string
                // concatenation. For example, "4" becomes 5, which becomes "5".
                etAlertNum.setText(Mutils.string2int(etAlertNum.getText().toString()) + 1 + "");
                etAlertNum.setSelection(etAlertNum.getText().length());
                // Re-enables the minus button once the value has left 1, for example after going
                // from 1 to 2.
                if (Mutils.string2int(etAlertNum.getText().toString()) >= 2) {
                    ibSub.setClickable(true);
                }
                break;
            case R.id.ib_subtractAmount:
                if (TextUtils.isEmpty(etAlertNum.getText().toString())) {
                    break;
                }
                // At 1, the value is not lowered; the minus button is only disabled, so the dialog
                // never shows less than 1. From "2", the value drops to "1" and the button is
                // disabled in the same tap.
                if (Integer.parseInt(etAlertNum.getText().toString()) == 1) {
                    ibSub.setClickable(false);
                } else {
                    etAlertNum.setText(Integer.parseInt(etAlertNum.getText().toString()) - 1 + "");
                    etAlertNum.setSelection(etAlertNum.getText().length());
                    if (Integer.parseInt(etAlertNum.getText().toString()) == 1) {
                        ibSub.setClickable(false);
                    }
                }
                break;
            case R.id.alert_btnCancle:
                numDialog.dismiss();
                break;
            case R.id.alert_btnAffirm:
                // Rejects an empty value or anything below 1, so a confirmed quantity is always at
                // least 1.
                if (TextUtils.isEmpty(etAlertNum.getText().toString()) || Mutils.string2int(etAlertNum.getText().toString()) < 1) {
                    ZCUtils.showMsg(this, "商品数量不能小于1");
                } else {
                    ordersList.get(updatePosition).setNum(Mutils.string2int(etAlertNum.getText().toString()));
                    numDialog.dismiss();
                    // alertTag is reset before alertNum runs, so the exact number typed is kept
                    // and not shifted by a +1 or -1 left over from an earlier adapter tap.
                    alertTag = 0;
                    alertNum(updatePosition);
                }
                break;
            case R.id.btn_add_goods:
                // Goods can only be picked after an outgoing location is shown. huoweioutId goes
                // to the goods picker with the rows already chosen.
                if (TextUtils.isEmpty(mTxtComeout.getText().toString())) {
                    ToastUtil.showShortToast("请选择调出货位!");
                } else {
                    Intent intent = new Intent(context, AddGoodsActivity1.class);
                    intent.putExtra("huoweioutId", huoweioutId);
                    // The current rows are sent as "goodsInfo_0" up to "goodsInfo_(size-1)". The
                    // goods branch of onActivityResult reads the reply in the same format.
                    intent.putExtra("size", ordersList.size());
                    if (ordersList.size() != 0) {
                        for (int i = 0; i < ordersList.size(); i++) {
                            OrdersInfo1.ResultBean bean = ordersList.get(i);
                            intent.putExtra("goodsInfo_" + i, bean);
                        }
                    }
                    // Request code 3 is also used by the outgoing-location picker.
                    // onActivityResult tells the two apart by result code: 2 means a location, 3
                    // means goods.
                    startActivityForResult(intent, 3);

                }

                break;
            case R.id.btn_commit_order:
                if (TextUtils.isEmpty(mTxtComein.getText().toString())) {
                    ToastUtil.showShortToast("请选择调入货位");
                } else if (TextUtils.isEmpty(mTxtComeout.getText().toString())) {
                    ToastUtil.showShortToast("请选择调出货位");
                } else {
                    // A transfer with no goods rows cannot be committed.
                    if (ordersList.size() > 0) {
                        // 用修改后的明细替换原来位置上的调拨单
                        ordersListAll.remove(position);
                        // The working rows are appended to the result list of ordersInfo1, which
                        // also carries the location ids chosen on this screen.
                        ordersInfo1.getResult().addAll(ordersList);
                        // The rebuilt order goes to the end of the list, not back to its old
                        // index. For example, editing index 0 of three orders leaves the edited
                        // order at index 2.
                        ordersListAll.add(ordersInfo1);
                        // Cleared after its rows are copied into ordersInfo1, so the adapter's
                        // list is empty as the screen finishes.
                        ordersList.clear();
                        backData();
                        finish();
                    } else {
                        ToastUtil.showShortToast("请添加商品!");
                    }
                }
                break;
            case R.id.txt_comein:
                // The incoming-location picker receives the current outgoing location id. Its
                // answer returns under request code 2.
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "调拨货位");
                intent.putExtra("huoweioutId", huoweioutId);
                intent.putExtra("comId", comId);
                startActivityForResult(intent, 2);
                break;
            case R.id.txt_comeout:
                // With goods already chosen, the user must confirm first, because picking a new
                // outgoing location empties the goods list.
                if (ordersList.size() != 0) {
                    new AlertDialog.Builder(this).setMessage("已选择商品，重新选择调出货位会清空商品，是否继续？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Changing the outgoing location discards the chosen goods, which the
                            // dialog has already warned about.
                            ordersList.clear();
                            addOrdersAdapter.notifyDataSetChanged();
                            Intent intent = new Intent(context, ClientInfoQueryActivity.class);
                            intent.putExtra("QUERYACTIVITY", true);
                            intent.putExtra("QUERYTITLE", "调拨货位");
                            // The outgoing-location picker receives the current incoming id,
                            // mirroring the extras sent for the incoming side.
                            intent.putExtra("huoweiinId", HuoweiinId);
                            intent.putExtra("comId", comId);
                            startActivityForResult(intent, 3);
                        }
                    }).setNegativeButton("否", null).show();
                } else {
                    Intent intent1 = new Intent(context, ClientInfoQueryActivity.class);
                    intent1.putExtra("QUERYACTIVITY", true);
                    intent1.putExtra("QUERYTITLE", "调拨货位");
                    intent1.putExtra("huoweiinId", HuoweiinId);
                    intent1.putExtra("comId", comId);
                    startActivityForResult(intent1, 3);
                }
                break;
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 with result 2 is the incoming location, code 3 with result 2 is the
        // outgoing location, and code 3 with result 3 is the goods list. Cancelled pickers return
        // a different result code and match no branch.
        if (requestCode == 2 && resultCode == 2) {
            HuoweiinId = data.getStringExtra("Id");
            HuoweiinName = data.getStringExtra("Name");
            mTxtComein.setText(HuoweiinName);
            ordersInfo1.setComeinId(HuoweiinId);
            ordersInfo1.setComein(HuoweiinName);
        } else if (requestCode == 3 && resultCode == 2) {
            huoweioutId = data.getStringExtra("Id");
            HuoweioutName = data.getStringExtra("Name");
            mTxtComeout.setText(HuoweioutName);
            ordersInfo1.setComoutId(huoweioutId);
            ordersInfo1.setComout(HuoweioutName);
        } else if (requestCode == 3 && resultCode == 3) {
            // A reply with size 0 leaves the current rows in place. Any non-zero size replaces the
            // whole list with the returned beans.
            int size = data.getIntExtra("size", 0);
            if (size != 0) {
                ordersList.clear();
                for (int i = 0; i < size; i++) {
                    OrdersInfo1.ResultBean order = (OrdersInfo1.ResultBean) data.getSerializableExtra("goodsInfo_" + i);
                    ordersList.add(order);
                }
            }
            addOrdersAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        mTitleTv.setText("修改调拨明细");
        mImageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backData();
                finish();
            }
        });
        // Looks up the same back button that the injected mImageButtonBack refers to. This
        // reference is used only for the themed icon below.
        mIbBaseactivityBack = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        mTvBaseactivityTitle = (TextView) findViewById(R.id.tv_baseactivity_title);
        mTvBaseactivityOperate = (TextView) findViewById(R.id.tv_baseactivity_operate);
        mTxtComeout = (TextView) findViewById(R.id.txt_comeout);
        // Both location labels start from the order being edited. The pickers only change the
        // labels and ordersInfo1, never ordersListAll.
        mTxtComeout.setText(ordersListAll.get(position).getComout());
        mTxtComeout.setOnClickListener(this);
        mTxtComein = (TextView) findViewById(R.id.txt_comein);
        mTxtComein.setText(ordersListAll.get(position).getComein());
        mTxtComein.setOnClickListener(this);
        mLlSalesman = (LinearLayout) findViewById(R.id.ll_salesman);
        mMyListView = (MyListview) findViewById(R.id.myListView);
        mBtnAddGoods = (Button) findViewById(R.id.btn_add_goods);
        mBtnAddGoods.setOnClickListener(this);
        mBtnCommitOrder = (Button) findViewById(R.id.btn_commit_order);
        mBtnCommitOrder.setOnClickListener(this);
        // When isMall() is true, the title bar turns white with black text and a dark back icon,
        // and both action buttons take changeColor.
        if (isMall()) {
            mTvBaseactivityTitle.setTextColor(getResources().getColor(R.color.black));
            mIbBaseactivityBack.setImageResource(R.drawable.ib_back);
            rl_base_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            mBtnAddGoods.setBackgroundColor(changeColor);
            mBtnCommitOrder.setBackgroundColor(changeColor);

        }
        // ordersList is handed to the adapter. After changing rows, the code here refreshes it
        // with notifyDataSetChanged.
        addOrdersAdapter = new AddAllocationDetailsXiuGaiAdapter(this, ordersList);
        myClientOperationListener = new MyClientOperationListener();
        addOrdersAdapter.setClientOperationListener(myClientOperationListener);
        mMyListView.setAdapter(addOrdersAdapter);
    }

    /**
     * Receives the row actions from the adapter. Each callback gets the row's index in ordersList.
     */
    class MyClientOperationListener implements AddAllocationDetailsXiuGaiAdapter.ClientOperationListener {


        @Override
        public void addNum(int position) {
            // alertTag tells alertNum to step the quantity up by one. There is no upper limit.
            alertTag = 1;
            alertNum(position);
        }

        @Override
        public void subtractNum(int position) {
            // A row at quantity 1 is left unchanged, so the minus button never takes a quantity
            // below 1.
            if (ordersList.get(position).getNum() == 1) {
                return;
            } else {
                alertTag = -1;
            }
            alertNum(position);
        }

        @SuppressLint("NewApi")
        @Override
        public void editNum(final int position) {
            // Saved so that the Affirm case in onClick knows which row to update. The dialog's
            // views are inflated again on each call and stored in fields that onClick reads.
            updatePosition = position;
            View alertView = LayoutInflater.from(context).inflate(R.layout.view_alert_editnum, null);
            etAlertNum = (EditText) alertView.findViewById(R.id.alert_etgoodsNum);
            mButtonCancle = (Button) alertView.findViewById(R.id.alert_btnCancle);
            mButtonAffirm = (Button) alertView.findViewById(R.id.alert_btnAffirm);
            mButtonCancle.setBackgroundColor(getResources().getColor(R.color.gary_dialog));
            mButtonAffirm.setBackgroundColor(getResources().getColor(R.color.thin_blue));
            ibAdd = (ImageButton) alertView.findViewById(R.id.ib_addAmount);
            ibSub = (ImageButton) alertView.findViewById(R.id.ib_subtractAmount);
            ibSub.setOnClickListener(AddAllocationDetailsXiuGaiActivity2.this);
            ibAdd.setOnClickListener(AddAllocationDetailsXiuGaiActivity2.this);
            mButtonAffirm.setOnClickListener(AddAllocationDetailsXiuGaiActivity2.this);
            mButtonCancle.setOnClickListener(AddAllocationDetailsXiuGaiActivity2.this);
            OrdersInfo1.ResultBean bean = ordersList.get(position);
            etAlertNum.setText(bean.getNum() + "");
            AlertDialog.Builder Builder = new AlertDialog.Builder(context);
            // The dialog cannot be dismissed from outside. Only the Cancel and Affirm buttons,
            // handled in onClick, close it.
            Builder.setCancelable(false);
            Builder.setView(alertView);
            numDialog = Builder.show();
        }

        @Override
        public void cxzc(int position) {

        }

        @Override
        public void delete(final int position) {
            new AlertDialog.Builder(context).setMessage("是否删除当前商品？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The row is removed only after the user confirms. The index captured when the
                    // dialog opened is used.
                    ordersList.remove(position);
                    addOrdersAdapter.notifyDataSetChanged();
                }
            }).setNegativeButton("取消", null).show();
        }


    }

    /**
     * Reads the row's quantity, applies the step from alertTag, writes it back to the bean and
     * refreshes the list. For example, a quantity of 3 with alertTag -1 becomes 2, while alertTag
     * 0 writes back the value unchanged.
     */
    private void alertNum(int position) {
        OrdersInfo1.ResultBean bean = ordersList.get(position);
        amount = bean.getNum();
        if (alertTag == 1) {
            amount++;
        } else if (alertTag == -1) {
            amount--;
        }
        bean.setNum(amount);
        addOrdersAdapter.notifyDataSetChanged();
    }

}
