/*
 * Renders an attendance history list, with one row per day showing week, date, clock-in and
 * clock-out times and states, and the person's name. Rows are recycled through a ViewHolder in the
 * view tag, so every field is set on each call, including blank text and visibility, to clear what
 * a previous day left behind. setTag(1) hides the name column, and any other value shows it.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.ClockHistoryBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ClockHistoryAdapter extends BaseAdapter {
	private List<ClockHistoryBean.ResultEntity> clockHistotyList;
	private Activity mActivity;
	/**
	 * Name display mode set by setTag: 1 hides the name, and other values, including the default
	 * 0, show it.
	 */
	private int tag;

	public ClockHistoryAdapter(Activity activity, List<ClockHistoryBean.ResultEntity> clockHistotyList) {
		super();
		this.mActivity = activity;
		this.clockHistotyList = clockHistotyList;
	}

	@Override
	public int getCount() {
		return clockHistotyList != null ? clockHistotyList.size() : 0;
	}

	@Override
	public ClockHistoryBean.ResultEntity getItem(int position) {
		return clockHistotyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	static class ViewHolder {
		public TextView mTextViewWeek;
		public TextView mTextViewDate;
		public TextView mTextViewAmTime;
		public TextView mTextViewPmTime;
		public TextView mTextViewAmState;
		public TextView mTextViewPmState;
		public TextView mTextViewName;
		public TextView mTextViewAm;
		public TextView mTextViewPm;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view=convertView;
		if (view == null) {
			holder = new ViewHolder();
			view = View.inflate(mActivity, R.layout.item_myclockinfo, null);
			holder.mTextViewWeek = (TextView) view.findViewById(R.id.tv_week);
			holder.mTextViewDate = (TextView) view.findViewById(R.id.tv_date);
			holder.mTextViewAmTime = (TextView) view.findViewById(R.id.tv_amtime);
			holder.mTextViewPmTime = (TextView) view.findViewById(R.id.tv_pmtime);
			holder.mTextViewAmState = (TextView) view.findViewById(R.id.tv_amstate);
			holder.mTextViewPmState = (TextView) view.findViewById(R.id.tv_pmstate);
			holder.mTextViewName = (TextView) view.findViewById(R.id.tv_name);
			holder.mTextViewAm = (TextView) view.findViewById(R.id.textview1);
			holder.mTextViewPm = (TextView) view.findViewById(R.id.textview2);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ClockHistoryBean.ResultEntity resultEntity = getItem(position);
		holder.mTextViewWeek.setText(resultEntity.getWeek());
		holder.mTextViewDate.setText(resultEntity.getDate());
		// A null in-time means no clock-in: the state text is still shown, but the time is cleared
		// and its label hidden. Eight-character times drop the seconds, so 08:59:00 shows as
		// 08:59.
		if (resultEntity.getInTime() != null) {
			if (resultEntity.getInTime().length() == 8) {
				holder.mTextViewAmTime.setText(resultEntity.getInTime().substring(0, resultEntity.getInTime().length() - 3));
			} else {
				holder.mTextViewAmTime.setText(resultEntity.getInTime());
			}
			// Only the late state gets the late duration appended; other states are shown as they
			// come.
			if (resultEntity.getInState().equals("迟到")){
				holder.mTextViewAmState.setText(resultEntity.getInState() + resultEntity.getLateTime());
			}else{
				holder.mTextViewAmState.setText(resultEntity.getInState());
			}
			holder.mTextViewAm.setVisibility(View.VISIBLE);
		} else {
			holder.mTextViewAmState.setText(resultEntity.getInState());
			holder.mTextViewAm.setVisibility(View.GONE);
			holder.mTextViewAmTime.setText("");
		}
		// Mirrors the clock-in handling, except that the early-leave state gets the early duration
		// appended.
		if (resultEntity.getOutTime() != null) {
			if (resultEntity.getOutTime().length() == 8) {
				holder.mTextViewPmTime.setText(resultEntity.getOutTime().substring(0, resultEntity.getOutTime().length() - 3));
			} else {
				holder.mTextViewPmTime.setText(resultEntity.getOutTime());
			}
			if (resultEntity.getOutState().equals("早退")){
				holder.mTextViewPmState.setText(resultEntity.getOutState() + resultEntity.getEarlyTime());
			}else{
				holder.mTextViewPmState.setText(resultEntity.getOutState());
			}
			holder.mTextViewPm.setVisibility(View.VISIBLE);
		} else {
			holder.mTextViewPmState.setText(resultEntity.getOutState());
			holder.mTextViewPm.setVisibility(View.GONE);
			holder.mTextViewPmTime.setText("");
		}
		// Both branches set visibility because a recycled row may still carry the other mode's
		// setting.
		if (tag==1){
			holder.mTextViewName.setVisibility(View.GONE);
		}else{
			holder.mTextViewName.setVisibility(View.VISIBLE);
			holder.mTextViewName.setText(resultEntity.getComPersonnelName());
		}
		return view;
	}

	/**
	 * Returns the stored value, so the caller can set and read it in one call. Rows already on
	 * screen show the change only after they are redrawn.
	 */
	public int setTag(int t){
		tag=t;
		return tag;
	}

}
