/*
 * Binds a list of credit-control result entries to list rows, caching each row's views in a
 * ViewHolder. Two independent settings shape a row. The constructor's tag picks whether the row is
 * labelled by client name or by client-category name. The value passed to setTag is stored in flag
 * and picks between two detail sections: help money, or expected, actual and remaining amounts and
 * counts. In the second section, Constant.CREDIT_LINE equal to "1" also shows the credit-line and
 * real-quota rows.
 */
package com.solrinix.app.client.menu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.ClientCreditBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ClientCreditDetailAdapter extends BaseAdapter {

	private List<ClientCreditBean.ResultEntity> result;
	private Activity mActivity;
	/**
	 * 0 labels rows with the client name; any other value labels them with the client-category
	 * name.
	 */
	private int tag; // 对应的是客户/客户分类
	
	/**
	 * Set only through setTag; 1 shows the llMore2 section, and any other value, including the
	 * default 0, shows llMore1.
	 */
	private int flag;
	
	public ClientCreditDetailAdapter(int tag, Activity mActivity,
			List<ClientCreditBean.ResultEntity> result) {
		super();
		this.mActivity = mActivity;
		this.result = result;
		this.tag = tag;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list shows nothing instead of failing.
		if (result != null) {
			return result.size();
		} else {
			return 0;
		}
	}

	@Override
	public ClientCreditBean.ResultEntity getItem(int position) {
		// No bounds check; positions are expected to come from the list view, within getCount.
		return result.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so nothing here relies on row ids.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		// Views are looked up once per inflated row, and the holder is stored in the view's tag so
		// recycled rows skip the lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mActivity).inflate(
					R.layout.item_client_creditdetail, null);
			holder.tvCompanyName = (TextView) convertView.findViewById(R.id.tvCompanyName);
			holder.mTextView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.mTextViewName = (TextView) convertView
					.findViewById(R.id.tv_clientsort_name);
			holder.mTextViewMoney1 = (TextView) convertView
					.findViewById(R.id.tv_stock_money);
			holder.mTextViewMoney2 = (TextView) convertView
					.findViewById(R.id.tv_ljstock_money);
			holder.mTextViewMoney3 = (TextView) convertView
					.findViewById(R.id.tv_return_moeny);
			holder.mTextViewMoney4 = (TextView) convertView
					.findViewById(R.id.tv_nljhk);
			holder.mTextViewMoney5 = (TextView) convertView
					.findViewById(R.id.tv_receivable_money);
			
			holder.llMore1 = (LinearLayout) convertView
					.findViewById(R.id.llMore1);

			// 公司名称
            holder.llCompanyName = (LinearLayout) convertView
                    .findViewById(R.id.llCompanyName);
			// 额度信控时
			holder.llCreditLine = (LinearLayout) convertView
					.findViewById(R.id.llCreditLine);
			holder.mTextViewTrustDegreeName = (TextView) convertView
					.findViewById(R.id.tv_trustDegreeName);
			
			holder.mTextViewMinBalance = (TextView) convertView
					.findViewById(R.id.tv_minbalance);
			
			holder.llMore2 = (LinearLayout) convertView
					.findViewById(R.id.llMore2);
			
			holder.mTextViewExpectMoney = (TextView) convertView
					.findViewById(R.id.tv_expectMoney);
			holder.mTextViewFactMoney = (TextView) convertView
					.findViewById(R.id.tv_factMoney);
			holder.mTextViewRemainMoney = (TextView) convertView
					.findViewById(R.id.tv_remainMoney);
			holder.mTextViewExpectNum = (TextView) convertView
					.findViewById(R.id.tv_expectNum);
			holder.mTextViewFactNum = (TextView) convertView
					.findViewById(R.id.tv_factNum);
			holder.mTextViewRemainNum = (TextView) convertView
					.findViewById(R.id.tv_remainNum);
			holder.tv_realArrearageQuota = (TextView) convertView.findViewById(R.id.tv_realArrearageQuota);
			holder.ll_realArrearageQuota = (LinearLayout) convertView.findViewById(R.id.ll_realArrearageQuota);
			holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ClientCreditBean.ResultEntity item = getItem(position);
		
		// Rows are reused across positions, so both the label and the name are rewritten on every
		// bind.
		if (tag == 0) {
			holder.mTextView.setText("客户名称：");
			holder.mTextViewName.setText(item.getClientName());
		}else {
			holder.mTextView.setText("客户分类名称：");
			holder.mTextViewName.setText(item.getClientSortName());
		}

        holder.tvCompanyName.setText(item.getComName());

		// TextUtils.isEmpty covers both null and "", hiding the company row in either case.
		if (!TextUtils.isEmpty(item.getComName())) {
			holder.llCompanyName.setVisibility(View.VISIBLE); // 显示公司名称
		}else{
			holder.llCompanyName.setVisibility(View.GONE); 
		}
        
        // Amounts are shown exactly as the server sent them, with no formatting or arithmetic.
        holder.mTextViewMoney1.setText(item.getDyjh());
		holder.mTextViewMoney2.setText(item.getNljjh());
		holder.mTextViewMoney3.setText(item.getDyhk());
		holder.mTextViewMoney4.setText(item.getNljhk());
		holder.mTextViewMoney5.setText(item.getDqys());
		holder.mTextViewTrustDegreeName.setText(item.getArrearageQuota());
		holder.tv_realArrearageQuota.setText(item.getRealArrearageQuota());
		holder.tv_remark.setText(item.getRemark());
		// Both sections have their visibility set on every bind because a recycled row may still
		// show the other section.
		if (flag == 1) {
			holder.llMore1.setVisibility(View.GONE);
			holder.llMore2.setVisibility(View.VISIBLE);
			
			holder.mTextViewExpectMoney.setText(item.getExpectMoney());
			holder.mTextViewExpectNum.setText(item.getExpectNum());
			holder.mTextViewFactMoney.setText(item.getFactMoney());
			holder.mTextViewFactNum.setText(item.getFactNum());
			holder.mTextViewRemainMoney.setText(item.getRemainMoney());
			holder.mTextViewRemainNum.setText(item.getRemainNum());
			//判断是否为额度信控 CREDIT_LINE 1为额度信控
			if("1".equals(Constant.CREDIT_LINE)){
				holder.llCreditLine.setVisibility(View.VISIBLE);
				holder.ll_realArrearageQuota.setVisibility(View.VISIBLE);
			}else {
				holder.llCreditLine.setVisibility(View.GONE);
				holder.ll_realArrearageQuota.setVisibility(View.GONE);
			}
		} else {
			holder.llMore1.setVisibility(View.VISIBLE);
			holder.llMore2.setVisibility(View.GONE);
			
			// Only this section shows help money; the fields of the other section are left unset.
			holder.mTextViewMinBalance.setText(item.getHelpMoney());
		}

		return convertView;
	}

	/**
	 * Holds the views of one inflated row, so getView can rebind without searching the view tree
	 * again.
	 */
	class ViewHolder {
		private TextView mTextView;
		private TextView mTextViewName;
		private TextView tvCompanyName; // 公司名称
		private TextView mTextViewTrustDegreeName;
		private TextView tv_realArrearageQuota;//真实信控额度
		private LinearLayout ll_realArrearageQuota;

		private TextView mTextViewMoney1;
		private TextView mTextViewMinBalance;
		private TextView mTextViewMoney2;
		private TextView mTextViewMoney3;
		private TextView mTextViewMoney4;
		private TextView mTextViewMoney5;
		private LinearLayout llCreditLine; //额度信控信息
		private TextView tv_remark;//备注
		
		private TextView mTextViewExpectMoney;
		private TextView mTextViewFactMoney;
		private TextView mTextViewRemainMoney;
		private TextView mTextViewExpectNum;
		private TextView mTextViewFactNum;
		private TextView mTextViewRemainNum;
		
		private LinearLayout llMore1;
		private LinearLayout llCompanyName;
		private LinearLayout llMore2;
	}
	
	/**
	 * Despite its name, this writes flag, not the constructor's tag; ClientCreditDetailActivity
	 * calls it before setAdapter, so the first rows already use the chosen section.
	 */
	public void setTag(int tag) {
		this.flag = tag;
	}
}
