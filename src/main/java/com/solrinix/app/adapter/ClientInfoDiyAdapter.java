/*
 * Renders customer fields as rows of a BaseQuickAdapter list and writes edits back into the items.
 * convert sets each row's label, its required marker, whether it shows a free-text box or a select
 * row, whether it can be edited, and the extra views for the location and tag fields. returnData
 * then attaches a text watcher that copies the trimmed text into the item at the holder's current
 * adapter position. This keeps the data list in step with what the user types.
 */
package com.solrinix.app.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.ClientInfoDiyBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ClientInfoDiyAdapter extends BaseQuickAdapter<ClientInfoDiyBean.ResultBean, BaseViewHolder> {

    public ClientInfoDiyAdapter(List<ClientInfoDiyBean.ResultBean> data) {
        super(R.layout.item_clientinfo_diy, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, ClientInfoDiyBean.ResultBean item) {
        TextView tvStar = (TextView) helper.getView(R.id.tv_star);
        LinearLayout llSelect = (LinearLayout) helper.getView(R.id.ll_select);
        EditText etInputContent = (EditText) helper.getView(R.id.et_input_content);
        TextView tvSelectContent = (TextView) helper.getView(R.id.tv_select_content);
        ImageView ivSelecArrow = (ImageView) helper.getView(R.id.iv_select_arrow);
        ImageView ivLocation = (ImageView) helper.getView(R.id.iv_location);
        TextView tvManageTagsDetail = (TextView) helper.getView(R.id.tv_manageTags_detail);
        //  绑定数据
        helper.setText(R.id.tv_name, item.getName());
        // Both widgets receive the value because only one of them is visible, depending on
        // isInput.
        tvSelectContent.setText(item.getValue());
        etInputContent.setText(item.getValue());
        // Only the exact string "1" marks a field as required; null or any other value hides the
        // star.
        if ("1".equals(item.getMustInput())) {
            tvStar.setVisibility(View.VISIBLE);
        } else {
            tvStar.setVisibility(View.GONE);
        }

        if (item.isInput()) {
            llSelect.setVisibility(View.GONE);
            etInputContent.setVisibility(View.VISIBLE);
        } else {
            llSelect.setVisibility(View.VISIBLE);
            etInputContent.setVisibility(View.GONE);
        }
        // Read-only rows get no hint and no arrow, so an empty value shows nothing.
        if (item.isCanEdit()) {
            etInputContent.setEnabled(true);
            tvSelectContent.setEnabled(true);
            ivSelecArrow.setVisibility(View.VISIBLE);
            etInputContent.setHint("请输入" + item.getName());
            tvSelectContent.setHint("请选择"+ item.getName());
        } else {
            etInputContent.setEnabled(false);
            tvSelectContent.setEnabled(false);
            ivSelecArrow.setVisibility(View.GONE);
            etInputContent.setHint("");
            tvSelectContent.setHint("");
        }

        // Matched on the item's param key, so only the latitude field shows the location icon.
        if ("gpsLatitude".equals(item.getParam())) {
            ivLocation.setVisibility(View.VISIBLE);
        } else {
            ivLocation.setVisibility(View.GONE);
        }

        if ("manageTagIds".equals(item.getParam())) {
            tvManageTagsDetail.setVisibility(View.VISIBLE);
        } else {
            tvManageTagsDetail.setVisibility(View.GONE);
        }

        // Registers the tag-detail view with BaseQuickAdapter's child-click handling, so its taps
        // go to the adapter's item-child click listener rather than to a listener set here.
        helper.addOnClickListener(R.id.tv_manageTags_detail);
        //  输入框监听
        returnData(helper, etInputContent, item);
    }

    /**
     * editext 输入监听
     * 先移除之前绑定在该输入框上的监听（保存在tag中），避免EditText多次调用addTextChangedListener
     */
    private void returnData(final BaseViewHolder helper, EditText etInput, ClientInfoDiyBean.ResultBean item) {
        if (etInput.getTag() != null) {
            etInput.removeTextChangedListener((TextWatcher) etInput.getTag());
        }
        TextWatcher listener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is read when the text changes, not captured at bind time, so after
                // recycling an edit lands in the item this holder currently shows.
                ClientInfoDiyBean.ResultBean data = getData().get(helper.getAdapterPosition());
                data.setValue(s.toString().trim());
            }
        };
        // The watcher is added before the setText below, so that call fires afterTextChanged and
        // stores the trimmed value back into the item.
        etInput.addTextChangedListener(listener);
        // The watcher is kept in the tag so the next bind of this recycled EditText can remove it.
        etInput.setTag(listener);
        etInput.setText(item.getValue());
    }
}
