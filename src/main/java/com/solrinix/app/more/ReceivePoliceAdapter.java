/*
 * Binds a list of received notices to rows that show title, type name, sender and date. Row views
 * are reused through a ViewHolder kept in each view's tag.
 */
package com.solrinix.app.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.PoliceResult;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ReceivePoliceAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Holds the caller's list itself, not a copy. It must not be null, since getCount calls size
	 * on it.
	 */
	private List<PoliceResult.PoliceResultEntity> policeLists;

	public ReceivePoliceAdapter(Context context, List<PoliceResult.PoliceResultEntity> policeLists) {
		this.context = context;
		this.policeLists = policeLists;
	}

	@Override
	public int getCount() {
		return policeLists.size();
	}

	@Override
	public PoliceResult.PoliceResultEntity getItem(int position) {
		return policeLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply the positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The row is inflated and its views cached only when no recycled view is given. Otherwise
		// the holder is read back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_receive_police, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_police_title);
			holder.tvTypeName = (TextView) convertView.findViewById(R.id.tv_item_police_type_name);
			holder.tvSender = (TextView) convertView.findViewById(R.id.tv_item_police_sender);
			holder.tvAnnex = (TextView) convertView.findViewById(R.id.tv_annex);
			holder.tvDate = (TextView) convertView.findViewById(R.id.tv_item_police_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PoliceResult.PoliceResultEntity police = getItem(position);
		holder.tvTitle.setText(police.getTitle());
		holder.tvTypeName.setText(police.getCallBoardTypeName());
		holder.tvSender.setText(police.getSender());
		holder.tvDate.setText(police.getDate());
		return convertView;
	}

	class ViewHolder {

		TextView tvTitle;
		TextView tvTypeName;
		TextView tvSender;
		TextView tvAnnex;
		TextView tvDate;
	}
}
