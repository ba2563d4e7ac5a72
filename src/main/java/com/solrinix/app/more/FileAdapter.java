/*
 * Adapter that lists files with their names and sizes, one row per FileBean, in the list's order.
 * A null list counts as empty. Rows are built from item_filename, and recycled rows reuse the
 * holder kept in their tag, so only the text is rebound on each call.
 */
package com.solrinix.app.more;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.FileBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;

public class FileAdapter extends BaseAdapter {
	private Activity mActivity;
	private ArrayList<FileBean> mFileList;

	public FileAdapter(Activity activity, ArrayList<FileBean> fileList) {
		this.mActivity = activity;
		this.mFileList = fileList;
	}

	static class ViewHolder {
		TextView tvFileName;
		TextView tvFileSize;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of failing, but getItem still needs a real list.
		if (mFileList != null) {
			return mFileList.size();
		}
		return 0;
	}

	@Override
	public FileBean getItem(int position) {
		return mFileList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns 0 for every row, so item ids cannot tell rows apart; callers must use the
		// position.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_filename, null);
			viewHolder.tvFileName = (TextView) convertView.findViewById(R.id.tv_filename);
			viewHolder.tvFileSize = (TextView) convertView.findViewById(R.id.tv_filesize);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 数据绑定
		FileBean fileBean = getItem(position);
		viewHolder.tvFileName.setText(fileBean.getFileName());
		// Shows getFileSize as given, with no formatting here.
		viewHolder.tvFileSize.setText(fileBean.getFileSize());
		return convertView;

	}

}
