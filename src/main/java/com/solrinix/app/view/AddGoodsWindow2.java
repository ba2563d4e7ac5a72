/*
 * Full-screen activity styled as a popup that edits one order line's amount and price. init reads
 * the line from the intent and fills in the fields. The minus and plus buttons change the amount,
 * and confirm checks it against the stock and the stored settings before writing the amount and
 * price back and returning the line. Cancel, or any touch outside the popup body, closes the popup
 * without a result.
 */
package com.solrinix.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseSingleActivity;
import com.solrinix.app.bean.OrdersInfo2;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.OverNumSp;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * Amount and price popup of the special-order goods list (AddGoodsActivity2), the twin of
 * AddGoodsWindow1: it edits the line handed in as "goodsEntity1" and returns it as "goodsInfo"
 * with result code 1; closing it another way returns nothing.
 */
public class AddGoodsWindow2 extends BaseSingleActivity implements View.OnClickListener {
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
    @ViewInject(R.id.et_editPrice)
    private EditText etPrice;
    @ViewInject(R.id.pop_layout)
    private LinearLayout layout;
    /**
     * The line being edited. It is changed only after confirm passes its checks.
     */
    private OrdersInfo2 goodsEntity1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_alert_dialog1);
        ViewUtils.inject(this);
        init();
    }

    private void init() {
        // A flag of "0" makes the price field read-only, as in AddGoodsWindow1.
        if ("0".equals(OverNumSp.getCanModifyPrice(this))) {
            etPrice.setEnabled(false);
            etPrice.setFocusable(false);
            etPrice.setFocusableInTouchMode(false);
        }
        // The window fills the screen, so touches beside the popup body reach onTouchEvent.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Taps on the popup body are consumed so they do not close the window.
        layout.setOnClickListener(this);
        mImageViewCancle.setOnClickListener(this);
        mImageViewSubCount.setOnClickListener(this);
        mImageViewAddCount.setOnClickListener(this);
        mTextViewAffirm.setOnClickListener(this);
        // The caller must supply this extra, because without it the next line throws.
        goodsEntity1 = (OrdersInfo2) getIntent().getSerializableExtra("goodsEntity1");
        mTextViewGoodsName.setText(goodsEntity1.getGoodsName());
        mTextViewGoodsStatus.setText(goodsEntity1.getPici());
        mEditViewCount.setText(goodsEntity1.getGoodsAmount() + "");
        mEditViewCount.setSelection(mEditViewCount.getText().length());
        etPrice.setText(goodsEntity1.getGoodsPrice());
    }

    /**
     * The first touch event that no child takes closes the popup without a result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void onClick(View view) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        // The count is parsed once, before the switch, and is used by both the buttons and the
        // confirm checks.
        int amount = Mutils.string2int(mEditViewCount.getText().toString());
        switch (view.getId()) {
            case R.id.iv_cancle:
                finish();
                break;
            case R.id.iv_subtract_amount:
                // The count never goes below 1.
                mEditViewCount.setText("" + Math.max(1, amount - 1));
                mEditViewCount.setSelection(mEditViewCount.getText().length());
                break;
            case R.id.iv_add_amount:
                // A zero or negative count restarts at 1. For example, -3 gives 1 and 4 gives 5.
                mEditViewCount.setText("" + (Math.max(0, amount) + 1));
                mEditViewCount.setSelection(mEditViewCount.getText().length());
                break;
            case R.id.tv_affirm:
                // An empty field gets its own message before the amount check runs.
                if (TextUtils.isEmpty(mEditViewCount.getText())) {
                    ZCUtils.showMsg(this, "请您输入下单数量...");
                    return;
                } else if (amount <= 0) {
                    ZCUtils.showMsg(this, "请您输入有效下单数量...");
                    return;
                }
                // Above the stock only when the over-stock flag allows it or special_save_sign is "1".
                if (amount > Mutils.string2double(goodsEntity1.getStockNumber()) && "0".equals(OverNumSp.getOverNum(this))
                        && !"1".equals(SpUtils.getInstance(this).getString("special_save_sign", ""))) {
                    // For example, stock "5", amount 6, over_num "0" and an unset
                    // special_save_sign end here.
                    ZCUtils.showMsg(this, "可购买数量不能超过剩余库存" + goodsEntity1.getStockNumber());
                    return;
                }
                goodsEntity1.setGoodsAmount(amount);
                // An empty price field keeps the line's old price.
                if (!TextUtils.isEmpty(etPrice.getText().toString())) {
                    goodsEntity1.setGoodsPrice(etPrice.getText().toString());
                }
                // Result code 1, with the edited line under "goodsInfo", is the only way an answer
                // reaches the caller.
                setResult(1, new Intent().putExtra("goodsInfo", goodsEntity1));
                finish();
                break;
            default:
                break;
        }
    }
}
