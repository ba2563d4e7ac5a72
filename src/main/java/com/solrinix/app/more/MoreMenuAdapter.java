/*
 * Binds SpMenu entries to item_more_menu rows, showing each entry's icon and title. View holders
 * are reused through each row's tag.
 */
package com.solrinix.app.more;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.bean.SpMenu;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class MoreMenuAdapter extends BaseAdapter {

	private List<SpMenu> childrenList;
	private Activity mActivity;
	private String baseUrl;

	public MoreMenuAdapter(Activity activity, List<SpMenu> childrenList) {
		this.mActivity = activity;
		this.childrenList = childrenList;
		// The base URL is read once when the adapter is built and is put in front of every entry's
		// image path.
		baseUrl = SpUtils.getInstance(activity).getString("base_url", null);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView draws no rows instead of failing.
		if (childrenList != null) {
			return childrenList.size();
		}
		return 0;
	}

	@Override
	public SpMenu getItem(int position) {
		return childrenList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view;
		// New rows are inflated and get a holder stored in the tag. Recycled rows take their
		// holder back from the tag, so findViewById runs only once per row view.
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(mActivity).inflate(R.layout.item_more_menu, null);
			holder.imageView = (ImageView) view.findViewById(R.id.more_menu_imageView1);
			holder.textView = (TextView) view.findViewById(R.id.tv_more_menu_name);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		SpMenu childrenEntity = getItem(position);
		// If the image cannot be loaded, the logo drawable is shown in its place.
		GlideLoader.getInstance().loadImage(holder.imageView,baseUrl + childrenEntity.getImgUrl(), R.drawable.logo);
		holder.textView.setText(childrenEntity.getTitle());
		return view;
	}

	class ViewHolder {
		public ImageView imageView;
		public TextView textView;
	}

}
