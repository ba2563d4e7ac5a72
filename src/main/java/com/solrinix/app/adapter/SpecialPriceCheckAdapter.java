/*
 * Shows special-price check records in a ListView, one row per ResultBean from the list given at
 * construction. getView reuses row views through a ViewHolder kept in the view's tag, and fills
 * company, date, number, applicant, client, quantity and remark. It also rounds the total money to
 * two places and colours the check status. The list is kept by reference, and no method here
 * replaces it.
 */
package com.solrinix.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.SpecialPriceCheckBean;
import com.solrinix.zhichengsoft.R;

import java.math.BigDecimal;
import java.util.List;

public class SpecialPriceCheckAdapter extends BaseAdapter{
	private Activity mActivity;
	private LayoutInflater mInflater;
	private List<SpecialPriceCheckBean.ResultBean> outStorageBackList;
	
	public SpecialPriceCheckAdapter(Activity context,
									List<SpecialPriceCheckBean.ResultBean> outStorageBackList) {
		this.mActivity = context;
		this.outStorageBackList = outStorageBackList;
		mInflater = LayoutInflater.from(mActivity);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem is never reached with it.
		return outStorageBackList!=null?outStorageBackList.size():0;
	}

	@Override
	public SpecialPriceCheckBean.ResultBean getItem(int position) {
		return outStorageBackList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			// Inflated with a null parent; the matching lint warning is suppressed on the method.
			convertView=mInflater.inflate(R.layout.item_specialprice, null);
			holder.txt_company=(TextView)convertView.findViewById(R.id.txt_company);
			holder.txt_datas=(TextView)convertView.findViewById(R.id.txt_datas);
			holder.txt_ordernumber=(TextView)convertView.findViewById(R.id.txt_ordernumber);
			 holder.txt_applypeople = (TextView) convertView.findViewById(R.id.txt_applypeople);
			holder.txt_checkstates=(TextView)convertView.findViewById(R.id.txt_checkstates);
			holder.txt_client=(TextView)convertView.findViewById(R.id.txt_client);
			holder.txt_number=(TextView)convertView.findViewById(R.id.txt_number);
			holder.txt_money=(TextView)convertView.findViewById(R.id.txt_money);
			holder.tv_beizhu=(TextView)convertView.findViewById(R.id.tv_beizhu);

			// With the holder in the tag, a recycled view skips the lookups and goes straight to
			// binding.
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		SpecialPriceCheckBean.ResultBean specialPriceCheckBean = getItem(position);

		holder.txt_company.setText(specialPriceCheckBean.getComName());
		holder.txt_datas.setText(specialPriceCheckBean.getDates());
		holder.txt_ordernumber.setText(specialPriceCheckBean.getNumber());
		holder.txt_applypeople.setText(specialPriceCheckBean.getComPersonnelName());
		holder.txt_client.setText(specialPriceCheckBean.getClientName());
		// Concatenating with "" always hands setText a String, whatever getSumNum returns; a null
		// object would show as the text "null".
		holder.txt_number.setText(specialPriceCheckBean.getSumNum()+"");

		// Half-up to two places and then to double, so 3.456 shows "3.46" and 12.5 shows "12.5",
		// not "12.50".
		double sumMoney = new BigDecimal(specialPriceCheckBean.getSumMoney()).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
		holder.txt_money.setText(sumMoney+"");

        // Null and empty remarks both show the "无" placeholder.
        if (TextUtils.isEmpty(specialPriceCheckBean.getRemark())) {
            holder.tv_beizhu.setText("无");
        }else {
            holder.tv_beizhu.setText(specialPriceCheckBean.getRemark());
        }

		// checkSign is compared as a string with the constant first, so a null sign goes to the
		// else branch. Every row sets both text and colour, so a recycled row never keeps an old
		// status.
		if("1".equals(specialPriceCheckBean.getCheckSign())){
			holder.txt_checkstates.setText("已审核");
			holder.txt_checkstates.setTextColor(mActivity.getResources().getColor(R.color.green_normal));
		}else{
			holder.txt_checkstates.setText("未审核");
			holder.txt_checkstates.setTextColor(mActivity.getResources().getColor(R.color.pink));
		}

		return convertView;
	}
	static class ViewHolder {
		public TextView txt_company;
		public TextView txt_datas;
		public TextView txt_ordernumber;
		public TextView txt_applypeople;
		public TextView txt_checkstates;
		public TextView txt_client;
		public TextView txt_number;
		public TextView txt_money;
        public TextView tv_beizhu;

    }
}
