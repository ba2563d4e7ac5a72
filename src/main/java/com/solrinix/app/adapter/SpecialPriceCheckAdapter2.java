/*
 * RecyclerView version of the special-price check list, built on BaseQuickAdapter with
 * item_specialprice; convert binds each ResultBean to the row's views by id and picks the status
 * label and colour from checkSign.
 */
package com.solrinix.app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.SpecialPriceCheckBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SpecialPriceCheckAdapter2 extends BaseQuickAdapter<SpecialPriceCheckBean.ResultBean, BaseViewHolder> {

	public SpecialPriceCheckAdapter2(List<SpecialPriceCheckBean.ResultBean> datas) {
		super(R.layout.item_specialprice, datas);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, SpecialPriceCheckBean.ResultBean specialPriceCheckBean) {
		helper.setText(R.id.txt_company, specialPriceCheckBean.getComName());
		helper.setText(R.id.txt_datas, specialPriceCheckBean.getDates());
		helper.setText(R.id.txt_ordernumber, specialPriceCheckBean.getNumber());
		helper.setText(R.id.txt_applypeople, specialPriceCheckBean.getComPersonnelName());
		helper.setText(R.id.txt_client, specialPriceCheckBean.getClientName());
		// Sum number and money go to setText as returned by their getters, with none of the
		// rounding the ListView adapter applies.
		helper.setText(R.id.txt_number, specialPriceCheckBean.getSumNum());
		helper.setText(R.id.txt_money, specialPriceCheckBean.getSumMoney());

		// A null or empty remark shows the "无" placeholder.
		if (TextUtils.isEmpty(specialPriceCheckBean.getRemark())) {
			helper.setText(R.id.tv_beizhu, "无");
		} else {
			helper.setText(R.id.tv_beizhu, specialPriceCheckBean.getRemark());
		}

		// Null or any value other than "1" shows the pink "未审核" label, so each bind sets both text
		// and colour.
		if ("1".equals(specialPriceCheckBean.getCheckSign())) {
			helper.setText(R.id.txt_checkstates,"已审核");
			helper.setTextColor(R.id.txt_checkstates, mContext.getResources().getColor(R.color.green_normal));
		} else {
			helper.setText(R.id.txt_checkstates,"未审核");
			helper.setTextColor(R.id.txt_checkstates, mContext.getResources().getColor(R.color.pink));
		}
	}


}
