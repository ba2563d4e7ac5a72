/*
 * Lists history strings, each row with a delete control that reports its position through
 * SetResult rather than removing the entry itself. The adapter shares the list it was given, so
 * clear and remove also change the caller's list.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class GoodsHistoryAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> mData;
	SetResult mresult;
	/**
	 * Keeps the caller's list itself, with no copy; it must not be null, since getCount calls size
	 * on it.
	 */
	public GoodsHistoryAdapter(Context mContext,List<String> mData){
		 this.mContext = mContext;
		 this.mData = mData;
	}
	public void clear(){
		mData.clear();
		notifyDataSetChanged();
	}
	public void remove(int position){
		// Calls List.remove(int), which removes by index, so position must be in range.
		mData.remove(position);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_history, null);
			holder.txt_good_history = convertView.findViewById(R.id.tv_item_good_history);
			holder.txt_delete = convertView.findViewById(R.id.tv_item_delete);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		holder.txt_good_history.setText(mData.get(position));
		holder.txt_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns without a callback when ZCUtils.isFastClick() reports true.
				if (ZCUtils.isFastClick()) return;
				if(mresult!=null){
					mresult.onResult(position);
				}
			}
		});
		return convertView;
	}
	public class ViewHolder {
		TextView txt_good_history,txt_delete;
	}
	public SetResult getMresult() {
		return mresult;
	}
	public void setMresult(SetResult mresult) {
		this.mresult = mresult;
	}
	/**
	 * Receives the index of the row whose delete control was tapped; the caller decides whether to
	 * call remove with it.
	 */
	public interface SetResult {
		void onResult(int position );
	}
}
