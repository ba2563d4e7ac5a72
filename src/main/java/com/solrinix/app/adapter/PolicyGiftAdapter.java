/*
 * Binds gift goods under shop-car policies, showing a heading and tip only where a policy group
 * starts, a checkbox only for items that belong to a policy, and either a fixed count or plus and
 * minus controls. Images load from the base address plus the item path, followed by the token as a
 * tokenId pair. Group starts are found by comparing each item's policy id with the previous
 * item's, so items of one policy must be adjacent to share a heading.
 */
package com.solrinix.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.client.bean.ShopCarPolicyBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class PolicyGiftAdapter extends BaseQuickAdapter<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean, BaseViewHolder> {

    private String mBaseUrl;
    private String tokenId;
    /**
     * When true, the plus and minus controls are hidden for every item; it does not refresh rows
     * on its own.
     */
    private boolean isOnePolicy;

    public PolicyGiftAdapter(List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> data, String BaseUrl, String TOKENID) {
        super(R.layout.item_gift_list, data);
        mBaseUrl = BaseUrl;
        tokenId = TOKENID;
    }

    public boolean isOnePolicy() {
        return isOnePolicy;
    }

    public void setOnePolicy(boolean onePolicy) {
        isOnePolicy = onePolicy;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean item) {


        TextView tvTitle = helper.getView(R.id.tv_Gift_title);
        TextView tvPolicyTip = helper.getView(R.id.tv_policyGift_tip);
        TextView tvNum = helper.getView(R.id.tv_goods_num);
        LinearLayout llAdd = helper.getView(R.id.ll_add_sub);
        ImageView ivCheck = helper.getView(R.id.iv_check);

        ImageView iv_order_deta = helper.getView(R.id.iv_order_deta);
        StringBuilder stringBuffer=new StringBuilder();
        // Builds base/path&tokenId=token; for example, path a.jpg with token T gives
        // base/a.jpg&tokenId=T.
        stringBuffer.append(mBaseUrl+"/"+item.getImgSrc());
        stringBuffer.append("&");
        stringBuffer.append("tokenId");
        stringBuffer.append("=");
        stringBuffer.append(tokenId);

        GlideLoader.getInstance().loadImage(iv_order_deta, stringBuffer.toString(), R.drawable.loading_small);

        helper.setText(R.id.tv_policyGift_tip, !TextUtils.isEmpty(item.getNumMessage())?"("+item.getNumMessage()+")":"");
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        // Items without a policy id keep their checkbox space but hide it, so the rows stay
        // aligned.
        if (TextUtils.isEmpty(item.getCompagePolicyId())) {
            ivCheck.setVisibility(View.INVISIBLE);
        } else {
            ivCheck.setVisibility(View.VISIBLE);
        }

        // The first row always shows the heading; its tip shows only if the row belongs to a
        // policy.
        if (helper.getAdapterPosition() == 0) { //第1个item
            tvTitle.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getCompagePolicyId())) {
                tvPolicyTip.setVisibility(View.GONE);
            } else {
                tvPolicyTip.setVisibility(View.VISIBLE);
            }
        } else if (helper.getAdapterPosition() > 0) {
            // Two consecutive rows without a policy fall under the earlier heading, so this row
            // hides it.
            if (TextUtils.isEmpty(item.getCompagePolicyId()) && TextUtils.isEmpty(getItem(helper.getAdapterPosition() - 1).getCompagePolicyId())) {
                tvPolicyTip.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(item.getCompagePolicyId()) && TextUtils.isEmpty(getItem(helper.getAdapterPosition() - 1).getCompagePolicyId())) {
                tvPolicyTip.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(item.getCompagePolicyId(), getItem(helper.getAdapterPosition() - 1).getCompagePolicyId())) {
                tvPolicyTip.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
            } else {
                tvPolicyTip.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
            }

        } else {
            // A negative adapter position has no previous row to compare, so only policy items
            // show the heading.
            if (TextUtils.isEmpty(item.getCompagePolicyId())) {
                tvPolicyTip.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
            } else {
                tvPolicyTip.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
            }
        }
        if (item.isCheck()) {
            ivCheck.setImageResource(R.drawable.checkbox_pressed_yellow);
        } else {
            ivCheck.setImageResource(R.drawable.checkbox_normal_yellow);

        }

        // Items without a policy show the entered count; policy items show their fixed count.
        if (TextUtils.isEmpty(item.getCompagePolicyId())) {
            tvNum.setText("x" + item.getInputNum());
        } else {
            tvNum.setText("x" + item.getNum());
        }

        // The entered quantity is also written into the number field between the plus and minus
        // buttons.
        helper.setText(R.id.tv_goodsNum, item.getInputNum());

        // The controls appear only when there is more than one policy, the item has a policy id,
        // and its count parses above 1. For example, a count of 3 shows the controls, while a
        // count of 1 shows x1.
        if (isOnePolicy || TextUtils.isEmpty(item.getCompagePolicyId()) || Mutils.string2int(item.getNum()) <= 1) {

            llAdd.setVisibility(View.GONE);
            tvNum.setVisibility(View.VISIBLE);
        } else {
            llAdd.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.GONE);
        }
        // Minus and plus taps are sent to the child click listener, which must update the count
        // and rebind.
        helper.addOnClickListener(R.id.rl_subtractAmount_cart, R.id.rl_add_cart);

    }
}
