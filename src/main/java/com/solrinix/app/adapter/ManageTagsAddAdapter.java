/*
 * Binds editable tag rows that show a name, type, standard and input number, with a bottom view
 * shown only under the last row. Taps on the name, type and standard go to the adapter's
 * child-click listener. Edits in the number field are written back to the item through a
 * TextWatcher attached to each field.
 */
package com.solrinix.app.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.ClientInfoManageTagBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ManageTagsAddAdapter extends BaseQuickAdapter<ClientInfoManageTagBean.ResultBean.DetailsBean, BaseViewHolder> {

    public ManageTagsAddAdapter(List<ClientInfoManageTagBean.ResultBean.DetailsBean> data) {
        super(R.layout.item_manage_tag_add, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ClientInfoManageTagBean.ResultBean.DetailsBean item) {

        baseViewHolder.setText(R.id.tv_manageTagName, item.getManageTagName());
        baseViewHolder.setText(R.id.tv_type, item.getType());
        baseViewHolder.setText(R.id.tv_standard, item.getStandard());
        baseViewHolder.setText(R.id.et_num, item.getNum());

        View view_bottom = baseViewHolder.getView(R.id.view_bottom);

        // With three items, only position 2 shows the bottom view; an empty list binds no rows at
        // all.
        if (baseViewHolder.getAdapterPosition() == getData().size() - 1) {
            view_bottom.setVisibility(View.VISIBLE);
        } else {
            view_bottom.setVisibility(View.GONE);
        }

        EditText editText = baseViewHolder.getView(R.id.et_num);

        baseViewHolder.addOnClickListener(R.id.tv_manageTagName, R.id.tv_type,R.id.tv_standard);

        //监听数值变化
        returnData(baseViewHolder, editText, item);
    }

    private void returnData(final BaseViewHolder helper, EditText editText, final ClientInfoManageTagBean.ResultBean.DetailsBean goodItem) {
        // The watcher from this reused field's earlier binding is removed first, so edits reach
        // only the current item.
        if (editText.getTag() != null) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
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
                // Only the item's num is updated and nothing is redrawn, so the field keeps the
                // text as typed.
                getData().get(helper.getAdapterPosition()).setNum(s.toString().trim());

            }
        };
        editText.addTextChangedListener(mTextWatcher);
        editText.setTag(mTextWatcher);
        // This runs after the watcher is attached, so binding writes the item's current num back
        // into the item itself.
        editText.setText(goodItem.getNum());
    }

    public String removeZero(String str) {
        try {
            if (str.endsWith(".0")) {
                str = str.replace(".0", "");
            }
        } catch (Exception e) {
        }
        return str;
    }


}
