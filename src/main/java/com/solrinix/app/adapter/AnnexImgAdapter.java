/*
 * Backs a set of attachment image cells. A null entry in the list shows the upload icon, and every
 * cell passes taps and long presses with its position to one OnItemClickListener. The list starts
 * empty and is swapped by setDataList, which refreshes the view.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solrinix.app.bean.AnnexBean;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class AnnexImgAdapter extends BaseAdapter {
    private Context mContext;
    private List<AnnexBean.ImgBaen> mDataList;
    private String mBaseUrl;

    public AnnexImgAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
        // Read once when the adapter is created, defaulting to null when the key is absent, so
        // later changes to the stored value are not seen.
        mBaseUrl = SpUtils.getInstance(context).getString("base_url", null);
    }

    public List<AnnexBean.ImgBaen> getDataList() {
        return mDataList;
    }

    public void setDataList(List<AnnexBean.ImgBaen> mDataList) {
        this.mDataList = mDataList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // setDataList must not receive null, because this size call has no check.
        return mDataList.size();
    }

    @Override
    public AnnexBean.ImgBaen getItem(int position) {

        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = new ViewHolder();
        // A fresh row is inflated on every call and convertView is not reused.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_image, null);
        holder.image = (ImageView) view.findViewById(R.id.imageview_item);
        // 空条目显示上传图标
        if (null == mDataList.get(position)) {
            holder.image.setImageResource(R.drawable.upload);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        // Returning true consumes the long press so a normal click does not also fire. With no
        // listener, it returns false and the press is left to the system.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongClick(v, position);
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    public class ViewHolder {
        ImageView image;
    }

    OnItemClickListener mOnItemClickListener = null;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Both callbacks share one listener, so an implementer must provide the long-press handler
     * even if it only needs taps.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);

    }

}
