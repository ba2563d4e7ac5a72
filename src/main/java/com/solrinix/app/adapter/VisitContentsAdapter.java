/*
 * Binds each visit content detail to a row of a BaseQuickAdapter list, showing the content text, a
 * feedback checkbox image, a bottom spacer and a notes field. The canEdit flag is read at bind
 * time and decides whether the notes field is writable. When the field is writable, returnData
 * attaches one TextWatcher per EditText that writes the trimmed text back into the bean at the
 * holder's current adapter position. Taps on the feedback area go to the library's child-click
 * listener rather than being handled here.
 */
package com.solrinix.app.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.VisitNotOverBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 拜访现场-------拜访任务信息适配器
 */

public class VisitContentsAdapter extends BaseQuickAdapter<VisitNotOverBean.VisitContentDetailsBean, BaseViewHolder> {

    /**
     * Read on each convert call; setCanEdit does not refresh the list, so rows already bound keep
     * their old mode until they are bound again.
     */
    private boolean canEdit;

    public VisitContentsAdapter(List<VisitNotOverBean.VisitContentDetailsBean> data) {
        super(R.layout.item_visit_contents, data);
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper,  VisitNotOverBean.VisitContentDetailsBean item) {
        helper.setText(R.id.tv_visitContent, item.getVisitContent());//拜访内容
        ImageView iv_isFeedback = helper.getView(R.id.iv_isFeedback);
        String isFeedback = item.getIsFeedback();
        // Only the exact string "1" counts as feedback given; null, empty or any other value shows
        // the unchecked image.
        if (!TextUtils.isEmpty(isFeedback)&& isFeedback.equals("1")){
            iv_isFeedback.setBackgroundResource(R.drawable.checkbox_pressed);
        }else {
            iv_isFeedback.setBackgroundResource(R.drawable.checkbox_normal);
        }

        View view_bottom = helper.getView(R.id.view_bottom);
        // The spacer shows only on the row whose adapter position equals the last data index, so
        // with 5 items only position 4 shows it.
        if (helper.getAdapterPosition() == getData().size() -1){
            view_bottom.setVisibility(View.VISIBLE);
        }else {
            view_bottom.setVisibility(View.GONE);
        }

        final EditText et_feedbackNotes = helper.getView(R.id.et_feedbackNotes);
        // Registers rl_isFeedback so taps on it reach the adapter's child click listener; the
        // checked image is not toggled here.
        helper.addOnClickListener(R.id.rl_isFeedback);
        if (canEdit){//可编辑
            et_feedbackNotes.setEnabled(true);
            returnData(helper,et_feedbackNotes,item);
        }else {//不可编辑
            et_feedbackNotes.setEnabled(false);
            // The hint is cleared so a read-only field with no notes shows nothing.
            et_feedbackNotes.setHint("");
            String feedbackNotes = item.getFeedbackNotes();
            et_feedbackNotes.setText(feedbackNotes);
        }

    }

    /**
     * Row views are recycled, so an EditText may still carry a watcher from an earlier item. The
     * watcher is kept in the view's tag so it can be removed before a new one is added. Setting
     * the text after adding the watcher fires afterTextChanged once, which writes the same notes,
     * trimmed, back into the bean.
     */
    private void returnData(final BaseViewHolder helper, final EditText et_feedbackNotes,final VisitNotOverBean.VisitContentDetailsBean item) {
        //1.如果有绑定的TextWatcher,则需要移除
        if (et_feedbackNotes.getTag() != null) {
            et_feedbackNotes.removeTextChangedListener((TextWatcher) et_feedbackNotes.getTag());
        }
        //3.自定义一个TextWatcher,处理数据回传

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The bean is looked up by the holder's current position rather than the captured
                // item, and leading and trailing spaces are dropped before storing.
                getData().get(helper.getAdapterPosition()).setFeedbackNotes(s.toString().trim());
            }
        };
        et_feedbackNotes.addTextChangedListener(textWatcher);
        //4.将TextWatcher绑定在EditText上
        et_feedbackNotes.setTag(textWatcher);
        //5.将默认数据显示到控件上
        et_feedbackNotes.setText(item.getFeedbackNotes());

    }
}
