/*
 * Renders the same special-application rows as the ListView adapter, but as a RecyclerView adapter
 * built on BaseQuickAdapter. BaseQuickAdapter inflates item_special_application and calls convert
 * once for each item it binds. convert writes each field by view id through the helper and adds
 * the send-mode and settlement-way fields. It also derives the status label from checkSign and
 * finishSign and rounds the total money to two places.
 */
package com.solrinix.app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.SpecialApplicationBean;
import com.solrinix.zhichengsoft.R;

import java.math.BigDecimal;
import java.util.List;

public class SpecialApplicationAdapter2 extends BaseQuickAdapter<SpecialApplicationBean.ResultBean, BaseViewHolder> {

	public SpecialApplicationAdapter2(List<SpecialApplicationBean.ResultBean> datas) {
		super(R.layout.item_special_application, datas);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, SpecialApplicationBean.ResultBean outStorgeBackBean) {
		helper.setText(R.id.txt_company, outStorgeBackBean.getComName());

		helper.setText(R.id.txt_clientname, outStorgeBackBean.getClientName());

		helper.setText(R.id.txt_data, outStorgeBackBean.getDates());
		helper.setText(R.id.txt_number, outStorgeBackBean.getSumNum());
		helper.setText(R.id.txt_apppeople, outStorgeBackBean.getComPersonnelName());
		helper.setText(R.id.item_sendModeName, outStorgeBackBean.getSendModeName());
		helper.setText(R.id.item_sellSettlementWayName, outStorgeBackBean.getSellSettlementWayName());

		// Only checkSign values 1 and 0 set the label; any other value leaves whatever the reused
		// holder last showed.
		if (outStorgeBackBean.getCheckSign() == 1) {
			helper.setText(R.id.txt_checkstatus, "已审核");
			helper.setTextColor(R.id.txt_checkstatus, mContext.getResources().getColor(R.color.green_normal));
		} else if (outStorgeBackBean.getCheckSign() == 0) {
			// No preference is read here, so a null or "0" finish sign always shows "未提交", and a
			// set finish sign shows "未审核".
			if (outStorgeBackBean.getFinishSign() == null || outStorgeBackBean.getFinishSign().equals("0")) {
				helper.setText(R.id.txt_checkstatus, "未提交");
			} else {
				helper.setText(R.id.txt_checkstatus, "未审核");
			}
			// mContext is the context BaseQuickAdapter keeps, used here to resolve the pink colour
			// resource.
			helper.setTextColor(R.id.txt_checkstatus, mContext.getResources().getColor(R.color.pink));
		}
		helper.setText(R.id.txt_ordernumbers, outStorgeBackBean.getNumber());

		// Same rounding as the ListView adapter: 3.456 becomes 3.46, while 12.5 shows as "12.5"
		// because the double's text drops the trailing zero.
		double sumMoney = new BigDecimal(outStorgeBackBean.getSumMoney())
				.setScale(2,  BigDecimal.ROUND_HALF_UP).doubleValue();
		helper.setText(R.id.txt_money, sumMoney + "");
		// A null or empty remark shows the "无" placeholder instead of a blank cell.
		if (TextUtils.isEmpty(outStorgeBackBean.getRemark())) {
			helper.setText(R.id.txt_remark, "无");
		} else {
			helper.setText(R.id.txt_remark, outStorgeBackBean.getRemark());
		}
	}


}
