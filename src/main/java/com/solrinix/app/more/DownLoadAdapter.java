/*
 * Adapter for the announcement attachment list, with one row per FileBean. Each row shows the file
 * name, and the state text starts as blank spaces. The progress bar and state text are set later
 * by CheckReceivePoliceActivity, which finds rows through the list's children.
 */
package com.solrinix.app.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.FileBean;
import com.solrinix.app.view.RoundProgressBar;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * getCount reads the list without a null check, so the caller must pass a list; the activity only
 * creates it for a non-empty one.
 */
public class DownLoadAdapter extends BaseAdapter {
	private List<FileBean> mFileList;
	private Context context;

	public DownLoadAdapter(Context context, List<FileBean> list) {
		this.context = context;
		this.mFileList = list;
	}

	class ViewHolder {
		TextView tvName;
		RoundProgressBar pb;
		TextView tvState;
	}

	@Override
	public int getCount() {
		return mFileList.size();
	}

	@Override
	public FileBean getItem(int position) {
		return mFileList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position itself as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_download, null);
			vh.tvName = (TextView) convertView.findViewById(R.id.tv_file_name);
			vh.pb = (RoundProgressBar) convertView.findViewById(R.id.pb_download);
			vh.tvState = (TextView) convertView.findViewById(R.id.tv_download_state);
			// The holder is stored in the tag so recycled rows skip findViewById.
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		FileBean item = getItem(position);
		vh.tvName.setText(item.getFileName());
		// Fills the state text with blanks as a placeholder; the activity writes the real label
		// once the row is laid out.
		vh.tvState.setText("        ");
		return convertView;
	}

}
