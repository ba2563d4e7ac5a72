/*
 * Shows a form for adding one goods line to an invoice and hands the growing list of lines back to
 * the screen that opened it. The list arrives as the "noSourceSelectDatas" extra, goods are chosen
 * through ClaimGoodsActivity, and count, tax-inclusive price or amount and tax rate are typed in
 * while text watchers keep the tax-exclusive price, tax-exclusive amount and tax amount in step.
 * Saving appends a new bean to mDataList. The back button, the back key and the "no" answer after
 * a save all return that list with result code 1. onCreate must bind the views before the data
 * setup and the listeners use them.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solrinix.app.BaseActivity;
import com.solrinix.app.aftersale.ClaimGoodsActivity;
import com.solrinix.app.bean.InvoiceAddBean2;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 开具发票-添加商品
 */

public class InvoiceAddGoodsActivity extends BaseActivity {
    //返回
    private ImageButton mIbBack;
    //保存
    private TextView mTvSave;
    //商品名称
    private TextView mTvGoodsName;
    //数量
    private EditText mEtNumber;
    //含税单价
    private EditText mEtPrice;
    //不含税单价
    private TextView mEtNoTaxPrice;
    //含税金额
    private EditText mEtMoney;
    //不含税金额
    private TextView mEtNoTaxMoney;
    //税率
    private EditText mEtTax;
    //税额
    private TextView mTvTaxMoney;
    //备注
    private EditText mEtRemake;

    //商品名id
    private String mGoodsId = "";
    /**
     * Starts as a copy of the lines passed in by the caller, and each successful save appends to
     * it; the whole list is returned as the "mDataList" extra.
     */
    private List<InvoiceAddBean2.DataBean> mDataList = new ArrayList<>();

    /**
     * initView must run first, because initData and setListener dereference the view fields it
     * assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_add_goods);
        //水印
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        initData();
        setListener();
    }

    /**
     * Request code 2 is the goods picker started from the goods-name click; result code 2 carries
     * the picked id, name and that goods' tax rate. Setting the tax text fires the tax watcher,
     * which recomputes the tax-exclusive fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 2) {
            mGoodsId = data.getStringExtra("goodsId");
            mTvGoodsName.setText(data.getStringExtra("goodsName"));
            mEtTax.setText(data.getStringExtra("tax"));
        }
    }

    /**
     * On the back key the result is set before default handling closes the screen, so the caller
     * receives the list even without the back button.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("mDataList", (Serializable) mDataList);
            setResult(1, intent);
        }
        return super.dispatchKeyEvent(event);
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mTvSave = (TextView) findViewById(R.id.tvSave);
        mTvGoodsName = (TextView) findViewById(R.id.tvGoodsName);
        mEtNumber = (EditText) findViewById(R.id.etNumber);
        mEtPrice = (EditText) findViewById(R.id.etPrice);
        mEtNoTaxPrice = (TextView) findViewById(R.id.etNoTaxPrice);
        mEtMoney = (EditText) findViewById(R.id.etMoney);
        mEtNoTaxMoney = (TextView) findViewById(R.id.etNoTaxMoney);
        mEtTax = (EditText) findViewById(R.id.etTax);
        mTvTaxMoney = (TextView) findViewById(R.id.tvTaxMoney);
        mEtRemake = (EditText) findViewById(R.id.etRemake);
    }

    /**
     * Copies the caller's list rather than keeping its reference, and restricts input: the count
     * takes whole numbers only, while price, amount and rate accept decimals.
     */
    private void initData() {
        List<InvoiceAddBean2.DataBean> data = (List<InvoiceAddBean2.DataBean>) getIntent().getSerializableExtra("noSourceSelectDatas");
        mDataList.addAll(data);

        //设置小数
        mEtNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtPrice.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        mEtMoney.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        mEtTax.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * At first only the count watcher is attached among the three amount fields; the focus
     * listeners below switch it.
     */
    private void setListener() {
        mIbBack.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mTvGoodsName.setOnClickListener(this);
        mEtNumber.addTextChangedListener(mNumberTextWatcher);
        // The tax watcher is never removed, so it reacts to every change of the rate, typed or set
        // in code.
        mEtTax.addTextChangedListener(mTaxTextWatcher);

        // Only the watcher of the focused field among count, price and amount stays attached, so
        // that field's watcher can write the other two without their watchers firing and rewriting
        // it in a loop. Focusing the tax field detaches nothing, so the last-focused field's
        // watcher stays active while the rate is edited.
        mEtNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clearTextChangedListener();
                    mEtNumber.addTextChangedListener(mNumberTextWatcher);
                }
            }
        });

        mEtPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clearTextChangedListener();
                    mEtPrice.addTextChangedListener(mPriceTextWatcher);
                }
            }
        });

        mEtMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clearTextChangedListener();
                    mEtMoney.addTextChangedListener(mMoneyTextWatcher);
                }
            }
        });
    }

    /**
     * 返回
     */
    private void finishActivity() {
        // Same result as the back-key path, then closes the screen.
        Intent intent = new Intent();
        intent.putExtra("mDataList", (Serializable) mDataList);
        setResult(1, intent);
        finish();
    }

    /**
     * Detaches the three amount watchers before the focus listener attaches one of them again.
     */
    private void clearTextChangedListener() {
        mEtNumber.removeTextChangedListener(mNumberTextWatcher);
        mEtPrice.removeTextChangedListener(mPriceTextWatcher);
        mEtMoney.removeTextChangedListener(mMoneyTextWatcher);

        // A lone "." left behind is cleared. Price and amount change with their watchers detached,
        // but the tax watcher sees the cleared rate as empty.
        if (".".equals(mEtPrice.getText().toString())) {
            mEtPrice.setText("");
        }
        if (".".equals(mEtMoney.getText().toString())) {
            mEtMoney.setText("");
        }
        if (".".equals(mEtTax.getText().toString())) {
            mEtTax.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.ibBack:
                finishActivity();
                break;
            //保存
            case R.id.tvSave:
                // The checks run in order and stop at the first failure: goods chosen, a count
                // that is not empty and does not parse to 0, a price, then a rate.
                if (TextUtils.isEmpty(mGoodsId)) {
                    ZCUtils.showMsg(this, "请先选择商品");
                    return;
                }
                if (TextUtils.isEmpty(mEtNumber.getText().toString()) || (!TextUtils.isEmpty(mEtNumber.getText().toString()) && Mutils.string2int(mEtNumber.getText().toString()) == 0)) {
                    ZCUtils.showMsg(this, "请输入有效的商品数量");
                    return;
                }
                if (TextUtils.isEmpty(mEtPrice.getText().toString())) {
                    ZCUtils.showMsg(this, "请输入商品单价");
                    return;
                }
                if (TextUtils.isEmpty(mEtTax.getText().toString())) {
                    ZCUtils.showMsg(this, "请输入税率");
                    return;
                }

                // Number and input number both hold the entered count; the tax-exclusive fields
                // are taken as the watchers last left them.
                InvoiceAddBean2.DataBean mBean = new InvoiceAddBean2.DataBean();
                mBean.setGoodsId(mGoodsId);
                mBean.setGoodsName(mTvGoodsName.getText().toString());
                mBean.setNum(mEtNumber.getText().toString());
                mBean.setInputNum(mEtNumber.getText().toString());
                mBean.setPrice(mEtPrice.getText().toString());
                mBean.setRmtPrice(mEtNoTaxPrice.getText().toString());
                mBean.setMoney(mEtMoney.getText().toString());
                mBean.setRmtMoney(mEtNoTaxMoney.getText().toString());
                mBean.setOutCess(mEtTax.getText().toString());
                mBean.setRemark(mEtRemake.getText().toString());
                // An empty source id marks the line as added by hand.
                mBean.setSourceId("");
                mDataList.add(mBean);

                // The dialog text doubles as a marker: both dialog buttons compare against it to
                // tell this prompt from any other dialog of the base screen.
                showAlertDialog();
                mTextViewMsg.setText("保存成功,是否继续添加？");
                mButtonNO.setText("否");
                mButtonOK.setText("是");
                break;
            //商品名称
            case R.id.tvGoodsName:
                // TAG 4 and the caller's comId are passed to the picker; its reply comes back to
                // onActivityResult under request code 2.
                Intent intent = new Intent(InvoiceAddGoodsActivity.this, ClaimGoodsActivity.class);
                intent.putExtra("TAG", 4);
                intent.putExtra("comId", "" + getIntent().getStringExtra("comId"));
                startActivityForResult(intent, 2);
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // "Yes" clears every field and the goods id, so the next save again requires
                // picking goods; any other dialog closes all activities.
                if ("保存成功,是否继续添加？".equals(mTextViewMsg.getText().toString())) {
                    mGoodsId = "";
                    mTvGoodsName.setText("");
                    mEtNumber.setText("");
                    mEtPrice.setText("");
                    mEtNoTaxPrice.setText("");
                    mEtMoney.setText("");
                    mEtNoTaxMoney.setText("");
                    mEtTax.setText("");
                    mTvTaxMoney.setText("");
                    mEtRemake.setText("");
                } else {
                    activityManager.finishAllActivity();
                }
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                // "No" after a save returns the list and closes this screen.
                if ("保存成功,是否继续添加？".equals(mTextViewMsg.getText().toString())) {
                    finishActivity();
                }
                break;
        }
    }

    /**
     * Recomputes the amounts when the count changes, using the price if present, otherwise the
     * amount.
     */
    private TextWatcher mNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A lone "0" is erased, so the count cannot start with zero.
            if ("0".equals(s.toString())) {
                mEtNumber.setText("");
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the count clears the amount, its tax-exclusive part and the tax, but keeps
            // both unit prices.
            if (TextUtils.isEmpty(s)) {
                mEtMoney.setText("");
                mEtNoTaxMoney.setText("");
                mTvTaxMoney.setText("");
            } else {
                if (Mutils.string2int(mEtNumber.getText().toString()) > 0) {
                    // The divisor is 1 plus the rate as a fraction, kept to 2 decimals; for a rate
                    // of 13, c is 113 / 100 = 1.13.
                    double c = Arith.div("" + Arith.add("100", mEtTax.getText().toString()), "100", 2);//除法
                    if (!TextUtils.isEmpty(mEtPrice.getText().toString())) {
                        // With price 11.3, count 10 and rate 13: amount 113, tax-exclusive amount
                        // 113 / 1.13 = 100, tax-exclusive price 100 / 10 = 10, tax 113 − 100 = 13.
                        mEtMoney.setText("" + Arith.mul(mEtPrice.getText().toString(), s.toString()));
                        mEtNoTaxMoney.setText("" + Arith.div(mEtMoney.getText().toString(), "" + c, 2));
                        mEtNoTaxPrice.setText("" + Arith.div(mEtNoTaxMoney.getText().toString(), s.toString(), 2));

                        mTvTaxMoney.setText("" + Arith.sub(mEtMoney.getText().toString(), mEtNoTaxMoney.getText().toString()));
                    } else {
                        // Without a price, the tax-inclusive price is derived backwards as amount
                        // divided by count.
                        if (!TextUtils.isEmpty(mEtMoney.getText().toString())) {
                            mEtPrice.setText("" + Arith.div(mEtMoney.getText().toString(), s.toString(), 2));
                            mEtNoTaxMoney.setText("" + Arith.div(mEtMoney.getText().toString(), "" + c, 2));
                            mEtNoTaxPrice.setText("" + Arith.div(mEtNoTaxMoney.getText().toString(), s.toString(), 2));

                            mTvTaxMoney.setText("" + Arith.sub(mEtMoney.getText().toString(), mEtNoTaxMoney.getText().toString()));
                        }
                    }
                }
            }
        }
    };

    /**
     * Recomputes the amount and the tax-exclusive figures from the tax-inclusive price whenever
     * the count is positive.
     */
    private TextWatcher mPriceTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (".".equals(s.toString())) {
                mEtPrice.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty price clears the four fields that depend on it.
            if (TextUtils.isEmpty(s)) {
                mEtMoney.setText("");
                mEtNoTaxMoney.setText("");
                mTvTaxMoney.setText("");
                mEtNoTaxPrice.setText("");
            } else {
                if (Mutils.string2int(mEtNumber.getText().toString()) > 0) {
                    double c = Arith.div("" + Arith.add("100", mEtTax.getText().toString()), "100", 2);//除法
                    // The amount is always overwritten from count times price; for count 3, price
                    // 2 and rate 0, c is 1, giving amount 6, tax-exclusive amount 6 and tax 0.
                    mEtMoney.setText("" + Arith.mul(mEtNumber.getText().toString(), s.toString()));
                    mEtNoTaxMoney.setText("" + Arith.div(mEtMoney.getText().toString(), "" + c, 2));
                    mEtNoTaxPrice.setText("" + Arith.div(mEtNoTaxMoney.getText().toString(), mEtNumber.getText().toString(), 2));

                    mTvTaxMoney.setText("" + Arith.sub(mEtMoney.getText().toString(), mEtNoTaxMoney.getText().toString()));
                }
            }
        }
    };

    /**
     * Treats the tax-inclusive amount as the input and derives the unit price from it.
     */
    private TextWatcher mMoneyTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (".".equals(s.toString())) {
                mEtMoney.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty amount clears only the tax-exclusive amount and the tax; both unit prices
            // are left as they were.
            if (TextUtils.isEmpty(s)) {
                mEtNoTaxMoney.setText("");
                mTvTaxMoney.setText("");
            } else {
                if (Mutils.string2int(mEtNumber.getText().toString()) > 0) {
                    double c = Arith.div("" + Arith.add("100", mEtTax.getText().toString()), "100", 2);//除法
                    // With amount 226, count 2 and rate 13: price 113, tax-exclusive amount 226 /
                    // 1.13 = 200, tax-exclusive price 100, tax 26.
                    mEtPrice.setText("" + Arith.div(mEtMoney.getText().toString(), mEtNumber.getText().toString(), 2));
                    mEtNoTaxMoney.setText("" + Arith.div(mEtMoney.getText().toString(), "" + c, 2));
                    mEtNoTaxPrice.setText("" + Arith.div(mEtNoTaxMoney.getText().toString(), mEtNumber.getText().toString(), 2));

                    mTvTaxMoney.setText("" + Arith.sub(mEtMoney.getText().toString(), mEtNoTaxMoney.getText().toString()));
                }
            }
        }
    };

    /**
     * Applies a rate change to the fields that already hold values.
     */
    private TextWatcher mTaxTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (".".equals(s.toString())) {
                mEtTax.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty rate is treated as untaxed: each inclusive/exclusive pair is made equal and
            // the tax is set to "0".
            if (TextUtils.isEmpty(s)) {
                // The filled side wins: a missing inclusive price is taken from the exclusive one,
                // otherwise the exclusive price is overwritten from the inclusive one.
                if (TextUtils.isEmpty(mEtPrice.getText().toString())) {
                    mEtPrice.setText(mEtNoTaxPrice.getText().toString());
                } else {
                    mEtNoTaxPrice.setText(mEtPrice.getText().toString());
                }
                if (TextUtils.isEmpty(mEtMoney.getText().toString())) {
                    mEtMoney.setText(mEtNoTaxMoney.getText().toString());
                } else {
                    mEtNoTaxMoney.setText(mEtMoney.getText().toString());
                }
                mTvTaxMoney.setText("0");
            } else {
                // With no amount there is nothing to split, so the tax-exclusive amount is
                // cleared.
                if (TextUtils.isEmpty(mEtMoney.getText().toString())) {
                    mEtNoTaxMoney.setText("");
                } else {
                    if (Mutils.string2int(mEtNumber.getText().toString()) > 0) {
                        // The new text is used directly as the rate; with rate 6 and amount 106, c
                        // is 1.06 and the tax-exclusive amount becomes 100.
                        double c = Arith.div("" + Arith.add("100", s.toString()), "100", 2);//除法
                        mEtNoTaxMoney.setText("" + Arith.div(mEtMoney.getText().toString(), "" + c, 2));
                        mEtNoTaxPrice.setText("" + Arith.div(mEtNoTaxMoney.getText().toString(), mEtNumber.getText().toString(), 2));
                    }
                }
            }
        }
    };

}
