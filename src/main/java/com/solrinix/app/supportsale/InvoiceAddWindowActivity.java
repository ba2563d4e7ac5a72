/*
 * Opens as a full-screen dialog that edits one invoice detail bean passed in under
 * "invoiceDetail", showing its goods name, price, money, tax rate and count. Count, price and
 * money are kept in step: changing the count or the price recomputes money, and changing money
 * recomputes price. The price and money watchers are attached only while their own field has
 * focus, so a value written into the other field does not feed back into it. On confirm the edited
 * fields are written into the bean, which is returned with result code 1.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.InvoiceAddBean2;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 开票明细修改的dialog
 *
 */
public class InvoiceAddWindowActivity extends BaseActivity  {

    /**
     * Root content layout; initData gives it an empty click listener so touches inside it are
     * consumed and do not reach onTouchEvent.
     */
    @ViewInject(R.id.llLayout)
    private LinearLayout mLlLayout;
    @ViewInject(R.id.tv_shopping_car_goodsname)
    private TextView mTvGoodsName;
    @ViewInject(R.id.et_editPrice)
    private EditText mEtPrice;
    @ViewInject(R.id.etMoney)
    private EditText mEtMoney; /** 金额 */
    /**
     * Made visible by initData only when the bean's num is negative.
     */
    @ViewInject(R.id.tv_fu)
    private TextView tv_fu;

    @ViewInject(R.id.etTax)
    private EditText mEtTax; /** 税率 */
    @ViewInject(R.id.iv_subtract_amount)
    private ImageView mImageViewSubCount;
    @ViewInject(R.id.et_buy_amount)
    private EditText mEditViewCount;
    @ViewInject(R.id.iv_add_amount)
    private ImageView mImageViewAddCount;
    @ViewInject(R.id.tv_affirm)
    private TextView mTextViewAffirm;
    @ViewInject(R.id.ivCancle)
    private ImageView mIvCancle;
    /**
     * Bean being edited, deserialized from the launching intent; its setters are called on confirm
     * and it is sent back in the result intent.
     */
    private InvoiceAddBean2.DataBean mDetailsEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_add_window);
        ViewUtils.inject(this);
        initData();
        setListener();
    }

    private void initData() {
        // Stretching the window to the full screen lets touches outside the inner layout reach
        // this activity's onTouchEvent, which closes it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The caller must supply a DataBean under "invoiceDetail"; every line below dereferences
        // it.
        mDetailsEntity = (InvoiceAddBean2.DataBean) getIntent().getSerializableExtra("invoiceDetail");
        mTvGoodsName.setText(mDetailsEntity.getGoodsName());
        mEtPrice.setText(mDetailsEntity.getPrice());
        // Money and count are displayed as magnitudes, so a money of "-12.5" shows as "12.5" and
        // an inputNum of "-3" shows as "3".
        mEtMoney.setText(Math.abs(Mutils.string2double(mDetailsEntity.getMoney()))+"");
        mEtTax.setText(mDetailsEntity.getOutCess());
        mEditViewCount.setText(""+ Math.abs(Mutils.string2int(mDetailsEntity.getInputNum())));

        // tv_fu carries the sign that the fields above drop.
        if (Mutils.string2int(mDetailsEntity.getNum()) < 0){
            tv_fu.setVisibility(View.VISIBLE);
        }
    }

    private void setListener() {
        // Giving the count field focus first means neither the price watcher nor the money watcher
        // is attached when the dialog opens.
        mEditViewCount.requestFocus();//个数获取焦点
        mEditViewCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                //输入的数量
                String inputCount = TextUtils.isEmpty(editable) ? "1" : editable.toString();
                if (!TextUtils.isEmpty(mEtPrice.getText().toString())) {
                    // When count and price equal the bean's stored return values, that stored
                    // money is shown as is; otherwise money is price times count, with commas
                    // stripped from the price first.
                    if (Mutils.string2int(inputCount) == Mutils.string2int(mDetailsEntity.getReturnNum()) && mEtPrice.getText().toString().equals(mDetailsEntity.getReturnPrice())) {
                        mEtMoney.setText(mDetailsEntity.getReturnMoney());
                    } else {
                        mEtMoney.setText(ComputeUtil.mul(mEtPrice.getText().toString().replace(",", ""), mEditViewCount.getText().toString()) + "");
                    }
                }
            }
        });

        mIvCancle.setOnClickListener(this);
        mImageViewSubCount.setOnClickListener(this);
        mImageViewAddCount.setOnClickListener(this);
        mTextViewAffirm.setOnClickListener(this);

        // 输入框关联
        mEtPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEtPrice.addTextChangedListener(mPriceTextWatcher);
                } else {
                    mEtPrice.removeTextChangedListener(mPriceTextWatcher);
                }
            }
        });
        mEtMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEtMoney.addTextChangedListener(mMoneyTextWatcher);
                } else {
                    mEtMoney.removeTextChangedListener(mMoneyTextWatcher);
                }
            }
        });
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch no view consumed closes the dialog without setting a result.
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ivCancle) {
            finish();
        } else if (i == R.id.iv_subtract_amount) {
            int count = Mutils.string2int(mEditViewCount.getText().toString());
            // The minus button stops at zero; a count already at 0 or below is left unchanged.
            if (count <= 0) return;
            mEditViewCount.setText(count - 1 + "");
            // Moves the cursor to the end of the new count text.
            mEditViewCount.setSelection(mEditViewCount.getText().length());
            // setText above already ran the count watcher; this repeats the same money rule with
            // the new count.
            if (!TextUtils.isEmpty(mEtPrice.getText().toString())) {
                if (Mutils.string2int(mEditViewCount.getText().toString()) == Mutils.string2int(mDetailsEntity.getReturnNum()) && mEtPrice.getText().toString().equals(mDetailsEntity.getReturnPrice())) {
                    mEtMoney.setText(mDetailsEntity.getReturnMoney());
                } else {
                    mEtMoney.setText(ComputeUtil.mul(mEtPrice.getText().toString().replace(",", ""), mEditViewCount.getText().toString()) + "");
                }
            }
        } else if (i == R.id.iv_add_amount) {
            int count = Mutils.string2int(mEditViewCount.getText().toString());
            // The upper bound is the magnitude of num, so a num of "-5" allows counts up to 5, and
            // pressing plus at 5 shows a toast and changes nothing.
            int num  = Math.abs(Mutils.string2int(mDetailsEntity.getNum()));
            if (count >= num) {
                ToastUtil.showShortToast("不能超过可开票数量" + num);
                return;
            }
            mEditViewCount.setText(count + 1 + "");
            mEditViewCount.setSelection(mEditViewCount.getText().length());
            if (!TextUtils.isEmpty(mEtPrice.getText().toString())) {
                if (Mutils.string2int(mEditViewCount.getText().toString()) == Mutils.string2int(mDetailsEntity.getReturnNum()) && mEtPrice.getText().toString().equals(mDetailsEntity.getReturnPrice())) {
                    mEtMoney.setText(mDetailsEntity.getReturnMoney());
                } else {
                    mEtMoney.setText(ComputeUtil.mul(mEtPrice.getText().toString().replace(",", ""), mEditViewCount.getText().toString()) + "");
                }
            }
        } else if (i == R.id.tv_affirm) {
            // Each value is written into the bean before the next field is checked, so an early
            // return leaves the earlier setters applied but sends no result.
            int inputNum = Mutils.string2int(mEditViewCount.getText().toString());
            mDetailsEntity.setInputNum(inputNum + "");
            if (TextUtils.isEmpty(mEtPrice.getText().toString())) {
                ZCUtils.showMsg(this, "开票单价不能为空");
                return;
            }
            mDetailsEntity.setPrice(mEtPrice.getText().toString());
            if (TextUtils.isEmpty(mEtMoney.getText().toString())) {
                ZCUtils.showMsg(this, "开票金额不能为空");
                return;
            }
            mDetailsEntity.setMoney(mEtMoney.getText().toString());
            if (TextUtils.isEmpty(mEtTax.getText().toString())) {
                ZCUtils.showMsg(this, "开票税率不能为空");
                return;
            }
            mDetailsEntity.setOutCess(mEtTax.getText().toString());
            String tax = ComputeUtil.div(ComputeUtil.add(mEtTax.getText().toString(), "100.00") + "", "100.00") + "";
            Intent intent = new Intent();
            intent.putExtra("invoiceDetail", mDetailsEntity);
            // The caller gets the modified bean back under the same key it used to pass it in.
            setResult(1, intent);
            ZCUtils.showMsg(this, "修改成功！");
            finish();
        }
    }

    /**
     * Attached only while the price field has focus; keeps money equal to price times count as the
     * user types a price.
     */
    private TextWatcher mPriceTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(editable)) {
                // An emptied price clears money rather than computing with an empty operand.
                mEtMoney.setText("");
            } else {
                if (TextUtils.isEmpty(mEditViewCount.getText())) {
                    // An empty or negative count is reset to "1" before multiplying; a count of 0
                    // is kept here, unlike in the money watcher. Setting the count also fires the
                    // count watcher, which recomputes money from the field text.
                    mEditViewCount.setText("1");
                }
                if (Mutils.string2int(mEditViewCount.getText().toString()) < 0) {
                    mEditViewCount.setText("1");
                }
                // Same return-values shortcut as in the count watcher, but it compares the raw
                // edited text, which still contains any commas.
                if (Mutils.string2int(mEditViewCount.getText().toString()) == Mutils.string2int(mDetailsEntity.getReturnNum()) && editable.toString().equals(mDetailsEntity.getReturnPrice())) {
                    mEtMoney.setText(mDetailsEntity.getReturnMoney());
                } else {
                    mEtMoney.setText(ComputeUtil.mul(editable.toString(), mEditViewCount.getText().toString()) + "");
                }
            }
        }
    };

    /**
     * Attached only while the money field has focus; derives the unit price as money divided by
     * count.
     */
    private TextWatcher mMoneyTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(editable)) {
                // An emptied money clears the price.
                mEtPrice.setText("");
            } else {
                if (TextUtils.isEmpty(mEditViewCount.getText())) {
                    mEditViewCount.setText("1");
                }
                // A count of zero or less, or an empty count, is reset to "1", so the division
                // below never has a zero or negative divisor.
                if (Mutils.string2int(mEditViewCount.getText().toString()) <= 0) {
                    mEditViewCount.setText("1");
                }
                Log.e("hel", "afterTextChanged: " + ComputeUtil.div(editable.toString(), mEditViewCount.getText().toString(), 2));
                Log.e("hel", "afterTextChanged2: " + Arith.div(editable.toString(), mEditViewCount.getText().toString(), 2));
                // Division with scale 2: a money of 10 with a count of 4 gives a quotient of 2.5
                // at two decimal places, which becomes the price text.
                mEtPrice.setText(ComputeUtil.div(editable.toString(), mEditViewCount.getText().toString(), 2) + "");
            }
        }
    };

    /**
     * Passes the text through Mutils.removeZero and parses the result as an int; an empty value or
     * any exception during parsing gives 0, so "abc" yields 0.
     */
    public int string2int(String val) {
        try {
            if (TextUtils.isEmpty(val)) return 0;
            return Integer.valueOf(Mutils.removeZero(val));
        } catch (Exception e) {
            return 0;
        }
    }
}
