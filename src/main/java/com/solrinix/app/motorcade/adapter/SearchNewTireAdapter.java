/*
 * Shows candidate new tyres with their usable count and an input box for the quantity to use.
 * Whatever the user types is written straight back into the row's bean as inputNum. Rows alternate
 * between two background colours by adapter position.
 */
package com.solrinix.app.motorcade.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.motorcade.bean.SelectNewTireBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SearchNewTireAdapter extends BaseQuickAdapter<SelectNewTireBean.DataBean, BaseViewHolder> {
    public SearchNewTireAdapter( List<SelectNewTireBean.DataBean> data) {
        super(R.layout.item_select_newtire, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectNewTireBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getGoodsName());
        helper.setText(R.id.tv_canuse,item.getCanUseNum());

        String color1="#ffffff";
        String color2="#F2F3F8";
        String color;
        if(helper.getAdapterPosition()%2==0) {
            color=color1;
        }else
        {
            color=color2;
        }
        helper.setBackgroundColor(R.id.ll_item,Color.parseColor(color));

        // A recycled row still carries the watcher of the bean it showed before, stored as a view
        // tag keyed by R.id.et_use. It must be removed before setText, or setting this bean's text
        // would fire the old watcher and copy the value into the previous bean. The new watcher is
        // added and tagged only after the text is set.
        EditText et_use=helper.getView(R.id.et_use);
        if(et_use.getTag(R.id.et_use) instanceof TextWatcher){
            et_use.removeTextChangedListener((TextWatcher) et_use.getTag(R.id.et_use));
        }
        et_use.setText(item.getInputNum());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setInputNum(s.toString());
            }
        };
        et_use.addTextChangedListener(watcher);
        et_use.setTag(R.id.et_use,watcher);
    }
}
