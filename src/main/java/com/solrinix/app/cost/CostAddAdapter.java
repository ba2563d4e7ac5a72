/*
 * Shows each cost detail line of the add screen as an editable row. convert fills the labels,
 * registers child clicks for the delete button and the picker fields, shows or hides the
 * accounting subject parts and their detail buttons, then hooks the money and remark inputs
 * through returnData. Typed text is written straight back into the row's DetailsBean in the
 * adapter's list and sets hasChange, which the owner can read and reset.
 */
package com.solrinix.app.cost;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class CostAddAdapter extends BaseQuickAdapter<CostDetailBean.DetailsBean, BaseViewHolder> {
    // 为"0"时隐藏借贷会计科目
    private String isBuyFinanceModule;

    public void setIsBuyFinanceModule(String isBuyFinanceModule) {
        this.isBuyFinanceModule = isBuyFinanceModule;
    }

    /**
     * Becomes true on any edit of a money or remark input, and it is set back to false only
     * through setHasChange.
     */
    public boolean isHasChange() {
        return hasChange;
    }

    public void setHasChange(boolean hasChange) {
        this.hasChange = hasChange;
    }

    private boolean hasChange;

    public CostAddAdapter(List<CostDetailBean.DetailsBean> data) {
        super(R.layout.item_cost_add, data);
    }


    /**
     * Runs for each bound row, including recycled ones, so every visibility below is set in both
     * branches to undo the state left by the previous row.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, CostDetailBean.DetailsBean item) {
        // 初始化
        helper.setText(R.id.tv_chargeType_inx, item.getChargeType());
        helper.setText(R.id.tv_comChargeItemId_inx, item.getComChargeItemName());

        helper.setText(R.id.tv_accountantSubjectId_inx, item.getAccountantSubjectName());
        helper.setText(R.id.tv_lenderAccountantSubjectId_inx, item.getLenderAccountantSubjectName());

        helper.setText(R.id.tv_comDepartmentId_inx, item.getComDepartmentName());
        helper.setText(R.id.tv_comPersonnelId_inx, item.getComPersonnelName());

        helper.setText(R.id.tv_tagId_inx, item.getTagName());
        // 点击事件
        helper.addOnClickListener(R.id.img_delete, R.id.tv_chargeType_inx, R.id.btn_chargeType_inx_detail, R.id.tv_comChargeItemId_inx, R.id.tv_accountantSubjectId_inx, R.id.tv_lenderAccountantSubjectId_inx,
                R.id.tv_comDepartmentId_inx, R.id.tv_comPersonnelId_inx, R.id.tv_tagId_inx
                ,R.id.btn_accountantSubjectId_inx,R.id.btn_lenderAccountantSubjectId_inx);
        View view_accountantSubjectId = helper.getView(R.id.view_accountantSubjectId);
        LinearLayout ll_accountantSubjectId = helper.getView(R.id.ll_accountantSubjectId);
        View view_lenderAccountantSubjectId = helper.getView(R.id.view_lenderAccountantSubjectId);
        LinearLayout ll_lenderAccountantSubjectId = helper.getView(R.id.ll_lenderAccountantSubjectId);
        // Only the exact text "0" hides the debit and credit subject rows; null, empty or any
        // other value shows them.
        if (!TextUtils.isEmpty(isBuyFinanceModule) && isBuyFinanceModule.equals("0")) {
            view_accountantSubjectId.setVisibility(View.GONE);
            ll_accountantSubjectId.setVisibility(View.GONE);
            view_lenderAccountantSubjectId.setVisibility(View.GONE);
            ll_lenderAccountantSubjectId.setVisibility(View.GONE);
        } else {
            view_accountantSubjectId.setVisibility(View.VISIBLE);
            ll_accountantSubjectId.setVisibility(View.VISIBLE);
            view_lenderAccountantSubjectId.setVisibility(View.VISIBLE);
            ll_lenderAccountantSubjectId.setVisibility(View.VISIBLE);
        }
        TextView tvChargeType = helper.getView(R.id.btn_chargeType_inx_detail);
        // The detail button appears only for the two charge types vehicle cost and salesperson
        // cost; any other or empty type hides it.
        if (
                (!TextUtils.isEmpty(item.getChargeType()) && item.getChargeType().equals("车辆费用")) ||
                        (!TextUtils.isEmpty(item.getChargeType()) && item.getChargeType().equals("业务员费用")) // 若类型为车辆或业务员,显示详情按钮
        ) {
            tvChargeType.setVisibility(View.VISIBLE);
        } else {
            tvChargeType.setVisibility(View.GONE);
        }

        TextView btn_accountantSubjectId_inx = helper.getView(R.id.btn_accountantSubjectId_inx);
        // Each assistant sign is parsed as an integer and summed, and the debit detail button
        // shows when the sum is not zero, so signs of "1" and "0" give 1 and show it.
        int sum = string2int(item.getAssistantItemSign()) +
                string2int(item.getAssistantStatSign()) +
                string2int(item.getAssistantGoodsStandardSign()) +
                string2int(item.getAssistantGoodsTypeSign()) +
                string2int(item.getAssistantClientSign()) +
                string2int(item.getAssistantGoodsPatternSign()) +
                string2int(item.getAssistantManufacturerSign());

        if (sum == 0) {
            btn_accountantSubjectId_inx.setVisibility(View.GONE);
        } else {
            btn_accountantSubjectId_inx.setVisibility(View.VISIBLE);
        }

        TextView btn_lenderAccountantSubjectId_inx = helper.getView(R.id.btn_lenderAccountantSubjectId_inx);

        // The credit side checks four signs in the same way; a blank or unparseable sign counts as
        // 0.
        int sum2 = string2int(item.getLenderAssistantItemSign()) +
                string2int(item.getLenderAssistantStatSign()) +
                string2int(item.getLenderAssistantClientSign()) +
                string2int(item.getLenderAssistantManufacturerSign());

        if (sum2 == 0) {
            btn_lenderAccountantSubjectId_inx.setVisibility(View.GONE);
        } else {
            btn_lenderAccountantSubjectId_inx.setVisibility(View.VISIBLE);
        }

        final EditText et_money_inx = helper.getView(R.id.et_money_inx);
        final EditText et_remark_inx = helper.getView(R.id.et_remark_inx);
        // 结果显示
        returnData(helper, et_money_inx, item, 0);
        returnData(helper, et_remark_inx, item, 1);


    }

    /**
     * Binds one input to one field of the row: column 0 is money, column 1 is remark, and any
     * other column neither reads nor writes.
     */
    private void returnData(final BaseViewHolder helper, EditText editText, CostDetailBean.DetailsBean item, final int column) {
        //  可以防多次注册
        if (editText.getTag() != null) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // 开始注册
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hasChange = true;
                switch (column) {
                    case 0:
                        // The position is read when the text changes rather than at bind time, so
                        // the trimmed value lands in whichever item the holder currently shows.
                        getData().get(helper.getAdapterPosition()).setMoney(s.toString().trim());
                        break;
                    case 1:
                        getData().get(helper.getAdapterPosition()).setRemark(s.toString().trim());
                        break;
                    default:
                        break;
                }
            }
        };
        // 注册
        editText.addTextChangedListener(textWatcher);
        // Stored as the tag so the next binding of this view can find and remove it.
        editText.setTag(textWatcher);
        // 结果显示
        switch (column) {
            case 0:
                editText.setText(item.getMoney());
                break;
            case 1:
                editText.setText(item.getRemark());
                break;
            default:
                break;
        }
    }

    /**
     * Returns 0 for null or empty text and for anything that fails to parse after commas are
     * removed; "1,024" gives 1024.
     */
    public int string2int(String integerSting) {
        int num;
        try {
            if (TextUtils.isEmpty(integerSting)) {
                return 0;
            }
            num = Integer.valueOf(integerSting.replaceAll(",", ""));
        } catch (Exception e) {
            num = 0;
        }
        return num;
    }

}
