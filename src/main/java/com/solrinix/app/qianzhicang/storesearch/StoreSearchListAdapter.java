/*
 * Fills each row of item_store_search with the company, the goods name, two quantities and the
 * on-road number of one ResultBean. It shows or hides the company section depending on the
 * isShowCom flag.
 */
package com.solrinix.app.qianzhicang.storesearch;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class StoreSearchListAdapter extends BaseQuickAdapter<StoreSearchListBean.ResultBean, BaseViewHolder> {
    /**
     * Only the exact string "1" shows the company section. A null, empty or any other value hides
     * it.
     */
    private String isShowCom;

    public StoreSearchListAdapter(List<StoreSearchListBean.ResultBean> data) {
        super(R.layout.item_store_search, data);
    }

    public String getIsShowCom() {
        return isShowCom;
    }

    public void setIsShowCom(String isShowCom) {
        this.isShowCom = isShowCom;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StoreSearchListBean.ResultBean item) {
        helper.setText(R.id.tv_com, item.getComName());
        helper.setText(R.id.tv_goodname, item.getGoodsName());
        helper.setText(R.id.tv_num1, item.getNum1());
        helper.setText(R.id.tv_num2, item.getNum2());
        helper.setText(R.id.tv_onRoadNum, item.getOnRoadNum());
        LinearLayout ll_com = helper.getView(R.id.ll_com);
        // The flag is read on every bind. After setIsShowCom, rows already on screen keep their
        // old visibility until they are rebound, for example by a notify call.
        if (!TextUtils.isEmpty(isShowCom) && isShowCom.equals("1")) {
            ll_com.setVisibility(View.VISIBLE);
        } else {
            ll_com.setVisibility(View.GONE);
        }
    }
}
