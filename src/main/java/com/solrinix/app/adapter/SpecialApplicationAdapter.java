/*
 * Binds a list of special-application records to a ListView through BaseAdapter, and recycles row
 * views through a ViewHolder stored as each view's tag. getView inflates item_special_application
 * for each new row and caches its nine TextViews. It then fills them from the ResultBean at that
 * position. The status label depends on checkSign, finishSign and a saved preference read on every
 * bind, and the total money is rounded to two places before display. The list passed in is kept by
 * reference, and no method here replaces it.
 */
package com.solrinix.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.SpecialApplicationBean;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SpecialApplicationAdapter extends BaseAdapter {
	public static final String TAG = "SpecialApplicationAdapter";
	private Context mActivity;
	private LayoutInflater mInflater;
    private ArrayList<SpecialApplicationBean.ResultBean> revocationOrdersBackList;
	
	public SpecialApplicationAdapter(Context context,
									 ArrayList<SpecialApplicationBean.ResultBean> revocationOrdersBackList) {
		this.mActivity = context;
		this.revocationOrdersBackList = revocationOrdersBackList;
		mInflater = LayoutInflater.from(mActivity);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows rather than calling getItem.
		return revocationOrdersBackList != null ? revocationOrdersBackList.size() : 0;
	}

	@Override
	public SpecialApplicationBean.ResultBean getItem(int position) {
		// Position is bounded by getCount, so this is only reached when the list is non-null and
		// holds that index.
		return revocationOrdersBackList.get(position);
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
			// Inflated with a null parent, so the XML root's layout params are not resolved
			// against the list; the matching lint warning is suppressed above.
			convertView = mInflater.inflate(R.layout.item_special_application, null);
			holder.txt_company=(TextView)convertView.findViewById(R.id.txt_company);
			holder.txt_clientname=(TextView)convertView.findViewById(R.id.txt_clientname);
			holder.txt_data=(TextView)convertView.findViewById(R.id.txt_data);
            holder.txt_ordernumbers=(TextView)convertView.findViewById(R.id.txt_ordernumbers);
            holder.txt_apppeople=(TextView)convertView.findViewById(R.id.txt_apppeople);
            holder.txt_checkstatus=(TextView)convertView.findViewById(R.id.txt_checkstatus);
            holder.txt_number=(TextView)convertView.findViewById(R.id.txt_number);
            holder.txt_money=(TextView)convertView.findViewById(R.id.txt_money);
            holder.txt_remark=(TextView)convertView.findViewById(R.id.txt_remark);
			// The holder rides on the view's tag, so a recycled convertView takes the else branch
			// and skips every findViewById lookup.
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		SpecialApplicationBean.ResultBean outStorgeBackBean = getItem(position);
		holder.txt_company.setText(outStorgeBackBean.getComName());
		holder.txt_clientname.setText(outStorgeBackBean.getClientName());
		holder.txt_data.setText(outStorgeBackBean.getDates());
		holder.txt_number.setText(outStorgeBackBean.getSumNum());
		holder.txt_apppeople.setText(outStorgeBackBean.getComPersonnelName());


		// checkSign 1 gives the green "已审核" label and 0 gives a pink label; any other value leaves
		// the text and colour the recycled row already had.
		if (outStorgeBackBean.getCheckSign() == 1) {
            holder.txt_checkstatus.setText("已审核");
            holder.txt_checkstatus.setTextColor(mActivity.getResources().getColor(R.color.green_normal));
		} else if(outStorgeBackBean.getCheckSign() == 0){
			// A null or "0" finish sign reads the outStoreApplySaveType preference on each bind:
			// "1" shows "未提交", and anything else, including the default "0", shows "未审核". A
			// finished record always shows "未审核".
			if (outStorgeBackBean.getFinishSign() == null || outStorgeBackBean.getFinishSign().equals("0")) {
				String outStoreApplySaveType = SpUtils.getInstance(mActivity).getString("outStoreApplySaveType","0");
				if(outStoreApplySaveType.equals("1")){
					holder.txt_checkstatus.setText("未提交");
				}else {
					holder.txt_checkstatus.setText("未审核");
				}
			} else {
				holder.txt_checkstatus.setText("未审核");
			}
            holder.txt_checkstatus.setTextColor(mActivity.getResources().getColor(R.color.pink));
		}
		holder.txt_ordernumbers.setText(outStorgeBackBean.getNumber());
        // Rounds half-up to two decimals and then converts to double, so 3.456 shows as 3.46,
        // while 12.5 shows as "12.5" and 10 as "10.0", because the double's text drops or adds
        // trailing zeros. A value BigDecimal cannot parse throws here.
        double sumMoney = new BigDecimal(outStorgeBackBean.getSumMoney()).setScale(2,  BigDecimal.ROUND_HALF_UP).doubleValue();
        holder.txt_money.setText(sumMoney + "");
        // TextUtils.isEmpty is true for both null and "", so either case shows the "无"
        // placeholder.
        if (TextUtils.isEmpty(outStorgeBackBean.getRemark())) {
            holder.txt_remark.setText("无");
        }else {
            holder.txt_remark.setText(outStorgeBackBean.getRemark());
        }
		
		return convertView;
	}
	/**
	 * One instance per inflated row, holding that row's TextViews so they are looked up only once.
	 */
	static class ViewHolder {
		public TextView txt_number;
		public TextView txt_company;
		public TextView txt_ordernumbers;
		public TextView txt_clientname;
		public TextView txt_data;
		public TextView txt_apppeople;
		public TextView txt_checkstatus;
        public TextView txt_money;
        public TextView txt_remark;


    }



}
