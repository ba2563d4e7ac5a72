/*
 * A full-screen pop-up activity that lets the user pick a quantity for one goods item and merges
 * it into an order list passed in and out through intent extras. The caller sends the list as
 * "size" plus "goodsInfo_0", "goodsInfo_1", and so on, together with either an existing order line
 * ("goodsEntity1") or a goods bean ("goodsEntity"). On confirm, a filled-in price field first
 * sends a server validation request, and the reply handled by MyOnResponseListener decides whether
 * to add at once or ask in a dialog. Every path that closes the window calls backData, which hands
 * the list back in the same extra format with result code 3. The amount field is shared state
 * between the click handler and the network callback.
 */
package com.solrinix.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseSingleActivity;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.DiaoBoGoodsBean;
import com.solrinix.app.bean.OrdersInfo1;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.OverNumSp;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class AddGoodsWindow1 extends BaseSingleActivity implements View.OnClickListener {
    @ViewInject(R.id.et_buy_amount)
    private EditText mEditViewCount;
    @ViewInject(R.id.tv_shopping_car_goodsname)
    private TextView mTextViewGoodsName;
    @ViewInject(R.id.tv_shopping_car_goodsstatus)
    private TextView mTextViewGoodsStatus;
    @ViewInject(R.id.tv_affirm)
    private TextView mTextViewAffirm;
    @ViewInject(R.id.iv_subtract_amount)
    private ImageView mImageViewSubCount;
    @ViewInject(R.id.iv_add_amount)
    private ImageView mImageViewAddCount;
    @ViewInject(R.id.iv_cancle)
    private ImageView mImageViewCancle;
    /**
     * Working copy of the caller's order lines, rebuilt from the intent in init and returned by
     * backData.
     */
    private List<OrdersInfo1.ResultBean> ordersList = new ArrayList<>();
    /**
     * Quantity parsed at the last click; the network callback reads it after the server replies,
     * so it must be set before any request is sent.
     */
    private int amount = 1;
    /**
     * Remaining stock limit from the "num" extra; 0 when that extra is missing or not a number.
     */
    int goodsNum;
    boolean isConnected;
    private String strAmount;
    ImageView imageViewAlert;
    TextView mTextViewAlertTitle, mTextViewMsg;
    Button mButtonOK, mButtonNO;
    /**
     * Replaced by a new dialog on each showAlertDialog call; it is null until the first one.
     */
    MyDialog alertDialog;
    private OrdersInfo1.ResultBean goodsEntity1;
    private DiaoBoGoodsBean.ResultBean goodsEntity;
    private NetUtil netUtil;
    /**
     * Mode from the "tag" extra; only 0 updates the list.
     */
    private int tag;
    @ViewInject(R.id.rl_title)
    private RelativeLayout rlTitle;
    @ViewInject(R.id.et_editPrice)
    private EditText etPrice;
    @ViewInject(R.id.ll_editPrice)
    private LinearLayout llEditPrice;
    private String base_url;
    private String tokenId;
    private MyOnResponseListener mOnResponseNetFinish = null;
    @ViewInject(R.id.pop_layout)
    private LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_alert_dialog1);
        // Must run before init, which reads the injected views.
        ViewUtils.inject(this);
        init();
    }

    /**
     * Runs for both the down and up events of the back key, so backData may set the result twice;
     * the superclass still handles the key and closes the activity.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backData();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Sets a result only when the list has entries. For two lines it writes size=2, goodsInfo_0
     * and goodsInfo_1, the same keys init reads, with result code 3. With an empty list no result
     * is set here.
     */
    private void backData() {
        if (ordersList.size() != 0) {
            Intent msgIntent = new Intent();
            msgIntent.putExtra("size", ordersList.size());
            if (ordersList.size() != 0) {
                for (int i = 0; i < ordersList.size(); i++) {
                    msgIntent.putExtra("goodsInfo_" + i, ordersList.get(i));
                }
            }
            //存值
            this.setResult(3, msgIntent);
        }
    }

    private void init() {
        // When the modify-price setting is "0", the price box can be neither edited nor focused.
        if ("0".equals(OverNumSp.getCanModifyPrice(this))) {
            etPrice.setEnabled(false);
            etPrice.setFocusable(false);
            etPrice.setFocusableInTouchMode(false);
        }
        // Stretches the window to fill the screen, so touches outside the pop layout still reach
        // this activity.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The empty listener makes the pop layout clickable, so taps inside it are consumed and
        // never reach onTouchEvent, which would close the window.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mEditViewCount.requestFocus();
        mEditViewCount.setOnClickListener(this);
        mImageViewCancle.setOnClickListener(this);
        mImageViewSubCount.setOnClickListener(this);
        mImageViewAddCount.setOnClickListener(this);
        mTextViewAffirm.setOnClickListener(this);
        Intent intent = getIntent();
        tag = intent.getIntExtra("tag", 0);
        base_url = SpUtils.getInstance(this).getString("base_url", null);
        tokenId = SpUtils.getInstance(this).getString("token_id", "");

        mOnResponseNetFinish = new MyOnResponseListener();
        netUtil = new NetUtil();
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinish);
        // Rebuilds the list from "goodsInfo_i" extras; for size 3 it reads indices 0, 1 and 2 in
        // order.
        int size = intent.getIntExtra("size", 0);
        if (size != 0) {
            for (int i = 0; i < size; i++) {
                ordersList.add((OrdersInfo1.ResultBean) intent.getSerializableExtra("goodsInfo_" + i));
            }
        }
        goodsEntity1 = (OrdersInfo1.ResultBean) intent.getSerializableExtra("goodsEntity1");
        goodsEntity = (DiaoBoGoodsBean.ResultBean) intent.getSerializableExtra("goodsEntity");
        try {
            // Integer.parseInt throws for a null or non-numeric extra, so a missing "num" ends in
            // the catch with goodsNum 0; "5" gives 5.
            goodsNum = Integer.parseInt(intent.getStringExtra("num"));
            Log.e("-----", "init: try" + goodsNum);
        } catch (Exception e) {
            goodsNum = 0;
            Log.e("-----", "init: catch" + goodsNum);
        }
        // When both beans are present, the goods bean wins for display with a start value of 1. An
        // existing line shows its current num instead.
        if (goodsEntity != null) {
            mTextViewGoodsName.setText(goodsEntity.getName());
            mTextViewGoodsStatus.setText(goodsEntity.getGoodsBatchName());
            mEditViewCount.setText("1");
        } else if (goodsEntity1 != null) {
            mTextViewGoodsName.setText(goodsEntity1.getGoodsName());
            mTextViewGoodsStatus.setText(goodsEntity1.getGoodsBatchName());
            mEditViewCount.setText(goodsEntity1.getNum() + "");
        }
        // Places the cursor after the last digit.
        mEditViewCount.setSelection(mEditViewCount.getText().length());

        String corType = SpUtils.getInstance(this).getString("correlation_type", "");
        int mall_sgin = SpUtils.getInstance(this).getInt("mall_sgin", 1);
        // When correlation_type is one of the two listed values and mall_sgin is 1, the cancel
        // icon, title and confirm button take the orange theme. With mall_sgin 0 the title turns
        // blue and the price box is disabled. Any other type only gets the blue title.
        if ((corType.equals("客户") || corType.equals("多客户")) && mall_sgin == 1) {
            mImageViewCancle.setBackgroundResource(0);
            mImageViewCancle.setBackgroundDrawable(getResources().getDrawable(R.drawable.iv_client_clear));
            rlTitle.setBackgroundResource(0);
            rlTitle.setBackgroundResource(R.color.home_orange);
            mTextViewAffirm.setBackgroundResource(0);
            mTextViewAffirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.client_base_query_button_bg));
        } else if ((corType.equals("客户") || corType.equals("多客户")) && mall_sgin == 0) {
            rlTitle.setBackgroundResource(R.color.wathet_blue);
            etPrice.setEnabled(false);
        } else {
            rlTitle.setBackgroundResource(R.color.wathet_blue);
        }
        addEtTextWatcher();
    }

    /**
     * Stops the count from being a lone zero. Typing "0" into an empty box clears it, and deleting
     * the 1 from "10" leaves "0", which is also cleared.
     */
    private void addEtTextWatcher() {
        mEditViewCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (text.length() == 1 && text.equals("0")) {
                    s.clear();
                }
            }
        });
    }

    /**
     * Only touches that no view consumed arrive here, meaning taps outside the clickable pop
     * layout. They return the list and close.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        backData();
        finish();
        return true;
    }

    @Override
    public void onClick(View view) {
        // Drops clicks that ZCUtils.isFastClick reports as too close together, which applies to
        // the dialog buttons as well.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.et_buy_amount:
                strAmount = mEditViewCount.getText().toString();
                if (!TextUtils.isEmpty(strAmount)) {
                    amount = Integer.parseInt(strAmount);
                }
                break;
            case R.id.iv_cancle:
                backData();
                finish();
                break;
            // An empty box becomes "1" before parsing. The decrement stops at 1: "3" becomes 2,
            // and "1" stays 1.
            case R.id.iv_subtract_amount:
                if (TextUtils.isEmpty(mEditViewCount.getText())) {
                    mEditViewCount.setText("1");
                }
                if (Integer.parseInt(mEditViewCount.getText().toString()) < 0) {
                    mEditViewCount.setText("1");
                }
                strAmount = mEditViewCount.getText().toString();
                amount = Integer.parseInt(strAmount);
                if (--amount < 1) {
                    amount = 1;
                }
                mEditViewCount.setText("" + amount);
                mEditViewCount.setSelection(mEditViewCount.getText().length());
                break;
            case R.id.iv_add_amount:
                // A count going from 1 to 2 shows the subtract button again.
                if (TextUtils.isEmpty(mEditViewCount.getText()) || Integer.parseInt(mEditViewCount.getText().toString()) < 0) {
                    mEditViewCount.setText("1");
                }
                strAmount = mEditViewCount.getText().toString();
                amount = Integer.parseInt(strAmount);
                if (++amount == 2) {
                    mImageViewSubCount.setVisibility(View.VISIBLE);
                }
                mEditViewCount.setText("" + amount);
                mEditViewCount.setSelection(mEditViewCount.getText().length());
                break;
            case R.id.tv_affirm:
                strAmount = "" + mEditViewCount.getText().toString();
                // The stock check runs only when the over-number setting is "0" and a count is
                // entered. With goodsNum 5, entering 7 shows the stock message and stops. Because
                // goodsNum is 0 without a "num" extra, any positive count is then blocked.
                if(!strAmount.equals("") && Integer.parseInt(strAmount) > goodsNum && OverNumSp.getOverNum(this).equals("0")){
                    ZCUtils.showMsg(this, "可购买数量不能超过剩余库存"+goodsNum);
                    return;
                }
                if (strAmount.equals("")) {
                    ZCUtils.showMsg(this, "请您输入下单数量...");
                    return;
                } else if (strAmount.equals("0")) {
                    ZCUtils.showMsg(this, "请您输入有效下单数量...");
                    return;
                }
                amount = Integer.parseInt(strAmount);
                // For an existing line the id comes from goodsEntity1, otherwise from the goods
                // bean, so goodsEntity1 wins here even though display preferred the goods bean.
                if (tag == 0) {
                    String id = "";
                    if (goodsEntity1 != null) {
                        id = goodsEntity1.getGoodsId();
                    } else if (goodsEntity != null) {
                        id = goodsEntity.getId();
                    }
                    // A non-empty price defers the add. The request is sent and the method
                    // returns, and MyOnResponseListener finishes or prompts once the server
                    // replies.
                    if (!TextUtils.isEmpty(etPrice.getText().toString())) {
                        String url = base_url + "/ClientInStoreOrderDetailAction.do?method=validateBeforeSave";
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("tokenId", tokenId);
                        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                        requestParams.addBodyParameter("comId", "");
                        requestParams.addBodyParameter("goodsId", id);
                        requestParams.addBodyParameter("price", etPrice.getText().toString());
                        netUtil.getNetGetRequest(url, requestParams);
                        return;
                    }
                    // An existing line updates every entry with the same goods id and batch id. A
                    // goods bean is appended as a new entry without checking whether the list
                    // already holds that goods and batch.
                    if (goodsEntity1 != null) {
                        for (int i = 0; i < ordersList.size(); i++) {
                            if (goodsEntity1.getGoodsId().equals(ordersList.get(i).getGoodsId())
                                    && goodsEntity1.getGoodsBatchId().equals(ordersList.get(i).getGoodsBatchId())) {
                                ordersList.get(i).setNum(amount);
                            }
                        }
                    } else if (goodsEntity != null) {
                        OrdersInfo1.ResultBean orders = new OrdersInfo1.ResultBean();
                        orders.setGoodsName(goodsEntity.getName());
                        orders.setGoodsId(goodsEntity.getId());
                        orders.setNum(amount);
                        orders.setGoodsBatchId(goodsEntity.getGoodsBatchId());
                        orders.setGoodsBatchName(goodsEntity.getGoodsBatchName());
                        ordersList.add(orders);
                    }
                    ZCUtils.showMsg(this, "加入成功！");
                    backData();
                    finish();
                } else if (tag == 1) {
                    DiaoBoGoodsBean.ResultBean goodsEntityBean1 = goodsEntity;
                }
                break;
            //点击弹框确定按钮
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // This branch runs only when the shown message equals the stock-exceeded prompt,
                // for example when the server returns that text. It repeats the confirm flow, so a
                // filled-in price sends the validation request again.
                if (mTextViewMsg.getText().equals("购买数量已超过剩余库存，是否继续？")) {
                    if (strAmount.equals("")) {
                        ZCUtils.showMsg(this, "请您输入下单数量...");
                        return;
                    } else if (strAmount.equals("0")) {
                        ZCUtils.showMsg(this, "请您输入有效下单数量...");
                        return;
                    }
                    // The count is read again after the empty and zero checks, which still test
                    // the strAmount saved from the earlier confirm click.
                    strAmount = "" + mEditViewCount.getText().toString();
                    amount = Integer.parseInt(strAmount);
                    if (tag == 0) {
                        String id = "";
                        if (goodsEntity1 != null) {
                            id = goodsEntity1.getGoodsId();
                        } else if (goodsEntity != null) {
                            id = goodsEntity.getId();
                        }
                        if (!TextUtils.isEmpty(etPrice.getText().toString())) {
                            String url = base_url + "/ClientInStoreOrderDetailAction.do?method=validateBeforeSave";
                            RequestParams requestParams = new RequestParams();
                            requestParams.addBodyParameter("tokenId", tokenId);
                            requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                            requestParams.addBodyParameter("comId", "");
                            requestParams.addBodyParameter("goodsId", id);
                            requestParams.addBodyParameter("price", etPrice.getText().toString());
                            netUtil.getNetGetRequest(url, requestParams);
                            return;
                        }
                        if (goodsEntity1 != null) {
                            for (int i = 0; i < ordersList.size(); i++) {
                                if (goodsEntity1.getGoodsId().equals(ordersList.get(i).getGoodsId())
                                        && goodsEntity1.getGoodsBatchId().equals(ordersList.get(i).getGoodsBatchId())) {
                                    ordersList.get(i).setNum(amount);
                                }
                            }
                        } else if (goodsEntity != null) {
                            OrdersInfo1.ResultBean orders = new OrdersInfo1.ResultBean();
                            orders.setGoodsName(goodsEntity.getName());
                            orders.setGoodsId(goodsEntity.getId());
                            orders.setNum(amount);
                            orders.setGoodsBatchId(goodsEntity.getGoodsBatchId());
                            orders.setGoodsBatchName(goodsEntity.getGoodsBatchName());
                            ordersList.add(orders);
                        }
                        ZCUtils.showMsg(this, "加入成功！");
                        backData();
                        finish();
                    } else if (tag == 1) {
                        DiaoBoGoodsBean.ResultBean bean = goodsEntity;
                    }
                    break;
                }
                // The login-timeout message only closes the dialog; nothing is added.
                if (mTextViewMsg.getText().toString().equals("登录超时请重新登录")) {
                    break;
                }
                // Reached after the user confirms a server message. Here the match is by goods id
                // and batch id, so other batches of that goods are left alone.
                if (goodsEntity1 != null) {
                    for (int i = 0; i < ordersList.size(); i++) {
                        if (goodsEntity1.getGoodsId().equals(ordersList.get(i).getGoodsId())
                                && goodsEntity1.getGoodsBatchId().equals(ordersList.get(i).getGoodsBatchId())) {
                            ordersList.get(i).setNum(amount);
                            if (mTextViewMsg.getText().toString().equals("保存")) {

                            }
                        }
                    }
                } else if (goodsEntity != null) {
                    OrdersInfo1.ResultBean orders = new OrdersInfo1.ResultBean();
                    orders.setGoodsName(goodsEntity.getName());
                    orders.setGoodsId(goodsEntity.getId());
                    orders.setGoodsBatchName(goodsEntity.getGoodsBatchName());
                    orders.setGoodsBatchId(goodsEntity.getGoodsBatchId());
                    orders.setNum(amount);
                    if (mTextViewMsg.getText().toString().equals("保存")) {

                    }
                    ordersList.add(orders);
                }
                ZCUtils.showMsg(this, "加入成功！");
                backData();
                finish();
                break;
            // Cancel only closes the dialog; the list and window stay as they were.
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }

    }

    /**
     * Stores the connectivity result in isConnected and tells the user when there is no network.
     */
    public void judgeNetWork() {
        isConnected = NetUtil.isNetConnected(this);
        if (!isConnected) {
            ZCUtils.showMsg(this, "请检查网络设置");
        }
    }

    /**
     * The dialog buttons use this activity as their listener, so their clicks run through onClick
     * with the btn_alert_ok and btn_alert_no ids. Callers set the texts and button visibility
     * after this returns, because the view fields are assigned only here.
     */
    public void showAlertDialog() {
        View view = View.inflate(this, R.layout.view_alertdialog, null);
        mTextViewAlertTitle = (TextView) view.findViewById(R.id.textView1);
        mTextViewMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
        mButtonOK = (Button) view.findViewById(R.id.btn_alert_ok);
        mButtonNO = (Button) view.findViewById(R.id.btn_alert_no);
        alertDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
        alertDialog.show();
        mButtonOK.setOnClickListener(this);
        mButtonNO.setOnClickListener(this);
    }

    /**
     * Receives the reply to the price validation request sent from onClick.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String jsonStr, String tag) {
            // Drops replies that arrive after the window has started closing, so no dialog is
            // built on a finishing activity.
            if (isFinishing()) {
                return;
            }
            try {
                BaseBean bean = ParseUtils.parseJson(jsonStr, BaseBean.class);
                // State 1 with a message asks the user first: OK, relabelled, leads to the
                // server-message path in onClick. State 1 with an empty message adds at once using
                // the amount saved before the request. Any other state only shows the server
                // message.
                if (bean.getState() == 1) {
                    if (bean.getMessage().length() > 0) {
                        showAlertDialog();
                        mButtonOK.setText("保存");
                        mButtonNO.setVisibility(View.VISIBLE);
                        mButtonNO.setText("取消");
                        mTextViewMsg.setText(bean.getMessage());
                        return;
                    }
                    if (goodsEntity1 != null) {
                        for (int i = 0; i < ordersList.size(); i++) {
                            // Matches by goods id and batch id, like the dialog confirm path.
                            if (goodsEntity1.getGoodsId().equals(ordersList.get(i).getGoodsId())
                                    && goodsEntity1.getGoodsBatchId().equals(ordersList.get(i).getGoodsBatchId())) {
                                ordersList.get(i).setNum(amount);
                            }
                        }
                    } else if (goodsEntity != null) {
                        OrdersInfo1.ResultBean orders = new OrdersInfo1.ResultBean();
                        orders.setGoodsName(goodsEntity.getName());
                        orders.setGoodsId(goodsEntity.getId());
                        orders.setGoodsBatchId(goodsEntity.getGoodsBatchId());
                        orders.setGoodsBatchName(goodsEntity.getGoodsBatchName());
                        orders.setNum(amount);
                        ordersList.add(orders);
                    }
                    ZCUtils.showMsg(AddGoodsWindow1.this, "加入成功！");
                    backData();
                    finish();
                } else {
                    ZCUtils.showMsg(AddGoodsWindow1.this, bean.getMessage());
                }
            } catch (Exception e) {
                // A reply that cannot be parsed is treated as a login timeout. The dialog is shown
                // only if none is showing in this window.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String tag) {
            if (isFinishing()) {
                return;
            }
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(AddGoodsWindow1.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(AddGoodsWindow1.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AddGoodsWindow1.this, error);
            }
        }
    }
}
