/*
 * Lists outbound records that can be picked for an invoice, one row per record, with a check box,
 * an editable amount, subtract and add views, and a second check box shown for rows with no
 * outbound quantity. Rows are grouped by adjacent source id and type, and only the first row of a
 * group shows its source block and main check box. Each bind attaches a new text watcher to the
 * amount field. The watcher writes typed text back into the list item and, for checked items,
 * posts a sticky MessageEvent(1) on EventBus.
 */
package com.solrinix.app.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.InvoiceAddBean2;
import com.solrinix.app.client.bean.MessageEvent;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvoiceDetailAddAdapter2 extends BaseQuickAdapter<InvoiceAddBean2.DataBean, BaseViewHolder> {

    TextView tv_sumMoney;
    TextView tv_sumSingleMoney;
    public InvoiceDetailAddAdapter2(List<InvoiceAddBean2.DataBean> list,TextView tv_sumMoney,TextView tv_sumSingleMoney) {
        super(R.layout.item_invoice_add_detail3, list);
        this.tv_sumMoney = tv_sumMoney;
        this.tv_sumSingleMoney = tv_sumSingleMoney;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InvoiceAddBean2.DataBean item) {
        helper.setText(R.id.tv_dates, item.getDates());
        helper.setText(R.id.tv_number, item.getNumber());
        helper.setText(R.id.tv_goodsName, item.getGoodsName());
        helper.setText(R.id.tv_num, item.getOutStoreNum());
        helper.setText(R.id.tv_money, item.getOutStoreTotal());
        helper.setText(R.id.tv_remainMoney, Mutils.removeZero(item.getMoney()));
        TextView name = helper.getView(R.id.tv_fu);
        // tv_fu is shown when Mutils.string2double of the money is zero or less and hidden for
        // positive amounts.
        if (Mutils.string2double(item.getMoney()) > 0.00){
            name.setVisibility(View.GONE);
        }else {
            name.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_source, item.getSourceType());
        helper.setText(R.id.tv_externalSign, item.getExternalSign());

        LinearLayout llExternalSign = helper.getView(R.id.ll_externalSign);
        if (!TextUtils.isEmpty(item.getExternalSign())){
            llExternalSign.setVisibility(View.VISIBLE);
        }else {
            llExternalSign.setVisibility(View.GONE);
        }

        String modifySign = item.getModifySign();
        item.getOutCess();

        LinearLayout ll_num_money = helper.getView(R.id.ll_num_money);
        LinearLayout ll_remain_money = helper.getView(R.id.ll_remain_money);
        LinearLayout ll_thisMoney = helper.getView(R.id.ll_thisMoney);
        LinearLayout ll_goodsName = helper.getView(R.id.ll_goodsName);

        // With modify sign "1", the row replaces quantity, money and goods name with the remaining
        // money. The this-money entry then appears only for checked items. Using INVISIBLE rather
        // than GONE keeps its space in the layout while the item is unchecked.
        if (!TextUtils.isEmpty(modifySign) && modifySign.equals("1")){
            ll_num_money.setVisibility(View.GONE);
            ll_goodsName.setVisibility(View.GONE);
            ll_remain_money.setVisibility(View.VISIBLE);
            if (item.isCheck()){
                ll_thisMoney.setVisibility(View.VISIBLE);
            }else {
                ll_thisMoney.setVisibility(View.INVISIBLE);
            }

        }else {
            ll_num_money.setVisibility(View.VISIBLE);
            ll_goodsName.setVisibility(View.VISIBLE);
            ll_remain_money.setVisibility(View.GONE);
        }

        LinearLayout ll_add = helper.getView(R.id.ll_add);
        // A checked item shows the add block unless Mutils.string2int of getNum is 0, and an
        // unchecked item always hides it.
        if (item.isCheck()){
            helper.setImageResource(R.id.item_check, R.drawable.checkbox_pressed);
            ll_add.setVisibility(View.VISIBLE);
            if (Mutils.string2int(item.getNum()) == 0){
                ll_add.setVisibility(View.GONE);
            }else {
                ll_add.setVisibility(View.VISIBLE);
            }
        }else {
            helper.setImageResource(R.id.item_check, R.drawable.checkbox_normal);
            ll_add.setVisibility(View.GONE);
        }


        if (item.isYunfeiCheck()){
            helper.setImageResource(R.id.item_check_yunfei, R.drawable.checkbox_pressed);
        }else {
            helper.setImageResource(R.id.item_check_yunfei, R.drawable.checkbox_normal);
        }


        LinearLayout ll_source = helper.getView(R.id.ll_source);
        LinearLayout ll_sourceNumber = helper.getView(R.id.ll_sourceNumber);

        View viewLine1 = helper.getView(R.id.view_line_1);
        View viewLine2 = helper.getView(R.id.view_line_2);

        ImageView checkImg = helper.getView(R.id.item_check);

        // A row that continues the previous row's source id and type hides its source blocks and
        // makes its check box INVISIBLE, which keeps the column aligned. As a result, a group can
        // be checked only through its first row.
        if (helper.getAdapterPosition() > 0 ){
            InvoiceAddBean2.DataBean leaveBean = getData().get(helper.getAdapterPosition() - 1);
            if (leaveBean.getSourceId().equals(item.getSourceId())
                    && leaveBean.getSourceType().equals(item.getSourceType())){
                ll_sourceNumber.setVisibility(View.GONE);
                ll_source.setVisibility(View.GONE);
                checkImg.setVisibility(View.INVISIBLE);
            }else {
                ll_sourceNumber.setVisibility(View.VISIBLE);
                ll_source.setVisibility(View.VISIBLE);
                checkImg.setVisibility(View.VISIBLE);
            }
        }else {
            ll_sourceNumber.setVisibility(View.VISIBLE);
            ll_source.setVisibility(View.VISIBLE);
            checkImg.setVisibility(View.VISIBLE);
        }

        // view_line_1 joins a row to a following row of the same group, and view_line_2 closes a
        // group or the list.
        if (helper.getAdapterPosition() < getData().size() - 1){
            InvoiceAddBean2.DataBean nextBean = getData().get(helper.getAdapterPosition() + 1);
            if (nextBean.getSourceId().equals(item.getSourceId()) &&
                    nextBean.getSourceType().equals(item.getSourceType())){
                viewLine1.setVisibility(View.VISIBLE);
                viewLine2.setVisibility(View.GONE);
            }else {
                viewLine1.setVisibility(View.GONE);
                viewLine2.setVisibility(View.VISIBLE);
            }
        }else {
            viewLine1.setVisibility(View.GONE);
            viewLine2.setVisibility(View.VISIBLE);
        }

        LinearLayout ll_num = helper.getView(R.id.ll_num);
        ImageView ll_yunfei_check =  helper.getView(R.id.item_check_yunfei);
        // An outbound quantity that parses to 0 swaps the quantity block for the item_check_yunfei
        // box. For example, "0" hides ll_num and shows the box, while "5" does the reverse.
        if (Mutils.string2int(item.getOutStoreNum()) == 0){
            ll_num.setVisibility(View.GONE);
            ll_yunfei_check.setVisibility(View.VISIBLE);
        }else {
            ll_num.setVisibility(View.VISIBLE);
            ll_yunfei_check.setVisibility(View.GONE);
        }

        Log.e("hel", "convert: "+item.getInputNum());
        Log.e("hel", "convert2: "+Mutils.removeZero(item.getInputNum()));
        helper.setText(R.id.tv_goodsNum, Mutils.removeZero(item.getInputNum()));
        EditText editText = helper.getView(R.id.et_thisMoney);
        returnData(helper, editText, item);

        helper.addOnClickListener(R.id.item_check, R.id.tv_subtractAmount, R.id.tv_addAmount,R.id.item_check_yunfei);

    }


    /**
     * Binds the amount EditText of a recycled row to the current item. The watcher from the
     * previous bind is kept in the view's tag and removed first. Without that step, one EditText
     * would collect watchers from every item it had shown, and typing would write into all of
     * those items.
     */
    private void returnData(BaseViewHolder helper, EditText et, InvoiceAddBean2.DataBean item){
        if (et.getTag() != null) {
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The target item is looked up by the holder's position at the moment the text
                // changes. The sticky event is posted only if the item captured at bind time is
                // checked.
                getData().get(helper.getAdapterPosition()).setThisMoney(s.toString().trim());
                if (item.isCheck()) {
                    EventBus.getDefault().postSticky(new MessageEvent(1));
                }
            }
        };
        // The watcher is attached before setText, so filling the field also fires
        // afterTextChanged. The shown value is written back through setThisMoney, and for checked
        // items the event is posted on every bind.
        et.addTextChangedListener(mTextWatcher);
        et.setTag(mTextWatcher);
        // Shows the absolute value of getThisMoney; for example, -25.5 becomes the string "25.5"
        // before Mutils.removeZero is applied.
        et.setText(Mutils.removeZero(""+ Math.abs(Mutils.string2double(item.getThisMoney()))));


    }



    /**
     * Strips trailing zeros through BigDecimal and prints without an exponent, so "12.50" gives
     * "12.5" and "100.00" gives "100". Any input BigDecimal cannot parse, including null, is
     * returned unchanged.
     */
    public String  removeZero(String money){
        String price = money;
        try {
            price=new BigDecimal(money).stripTrailingZeros().toPlainString();
        }catch (Exception e){
        }
        return price;
    }

    /**
     * Empty or null input yields 0. Otherwise the text goes through Mutils.removeZero and
     * Integer.valueOf, and any exception along the way also leaves 0.
     */
    public int string2int(String money){
        int data = 0;
        try {
            if (TextUtils.isEmpty(money)){
                data = 0;
                return data;
            }
            data = Integer.valueOf(Mutils.removeZero(money));
        }catch (Exception e){

        }
        return data;

    }

}
