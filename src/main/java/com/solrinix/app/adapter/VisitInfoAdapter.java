/*
 * Manages an editable list of visit-situation entries, each with a visit type, a must-photo flag,
 * a summary and an image list shown in a nested ImageAdapter grid. An entry's image list may hold
 * a null at index 0 as the add-photo placeholder, which addItem, setDefault and addItemImageFirst
 * insert; isAddImage, isUploadedPoto and getImageIds all skip nulls. When row 0 has an empty type
 * id, getView copies the type from the bean built by setDefault, so setDefault must run before
 * such a row is drawn. mEnabled switches between edit mode, where image lists are shown as stored,
 * and read-only mode, where getView strips the nulls from each list and stores the stripped list
 * back. User actions are forwarded to the OnItemClickListener rather than handled here.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.VisitInfoBean;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.app.view.ScrollEditText;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作汇报详情-------拜访情况子项适配器
 */

public class VisitInfoAdapter extends BaseAdapter {
    private Context mContext;
    private List<VisitInfoBean> mDataList;
    /**
     * True by default; getView reads it for the summary field, the delete icon, type clickability
     * and image-list handling, and setEnabled does not refresh the list.
     */
    private boolean mEnabled;
    private boolean mShowSummary;
    /**
     * Null until setDefault is called; getView dereferences it for row 0 whenever that row's type
     * id is empty.
     */
    private VisitInfoBean mDefaultVisitInfo;

    public VisitInfoAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<VisitInfoBean>();
        mEnabled = true;
        mShowSummary = true;
        mDefaultVisitInfo = null;
    }

    public List<VisitInfoBean> getDataList() {
        return mDataList;
    }

    public void setDataList(List<VisitInfoBean> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    public boolean getEnabled() {
        return this.mEnabled;
    }

    public boolean isShowSummary() {
        return mShowSummary;
    }

    public void setShowSummary(boolean mShowSummary) {
        this.mShowSummary = mShowSummary;
    }

    //设置默认拜访信息(拜访类型，是否需拍照)
    public void setDefault(String typeId, String typeName, String isMustPhoto) {
        // Each call builds a fresh default bean and replaces any earlier one; the default is never
        // added to mDataList itself.
        mDefaultVisitInfo = new VisitInfoBean();
        mDefaultVisitInfo.setJcWorkLogTypeId(typeId);
        mDefaultVisitInfo.setJcWorkLogTypeName(typeName);
        mDefaultVisitInfo.setIsMustPhoto(isMustPhoto);
        List<VisitInfoBean.ImageBean> imageList = new ArrayList<VisitInfoBean.ImageBean>();
        imageList.add(null);
        mDefaultVisitInfo.setImgArray(imageList);
    }

    public void addItem() {
        // Empty type id and name make isUnselectedType report true until a type is chosen; the
        // image list starts with only the null placeholder.
        VisitInfoBean visitInfo = new VisitInfoBean();
        visitInfo.setJcWorkLogTypeId("");
        visitInfo.setJcWorkLogTypeName("");
        List<VisitInfoBean.ImageBean> list = new ArrayList<VisitInfoBean.ImageBean>();
        list.add(null);
        visitInfo.setImgArray(list);
        mDataList.add(visitInfo);
        notifyDataSetChanged();
    }

    /**
     * The image is appended after any placeholder at index 0, and a missing list is created first;
     * the tag is stored as given.
     */
    public void addItemImage(int position, String imageId, String imagePath, int tag) {
        List<VisitInfoBean.ImageBean> images = mDataList.get(position).getImgArray();
        if (images == null) {
            images = new ArrayList<VisitInfoBean.ImageBean>();
            mDataList.get(position).setImgArray(images);
        }
        VisitInfoBean.ImageBean image = new VisitInfoBean.ImageBean();
        image.setImg(imagePath);
        image.setImgId(imageId);
        image.setTag(tag);
        images.add(image);
        notifyDataSetChanged();
    }

    /**
     * Puts the null placeholder back at index 0, or makes a one-element list when there is none;
     * for example, [img1, img2] becomes [null, img1, img2].
     */
    public void addItemImageFirst(int position) {
        if (mDataList.get(position).getImgArray() == null || mDataList.get(position).getImgArray().size() == 0) {
            List<VisitInfoBean.ImageBean> list = new ArrayList<VisitInfoBean.ImageBean>();
            list.add(null);
            mDataList.get(position).setImgArray(list);
        } else {
            mDataList.get(position).getImgArray().add(0, null);
        }
        notifyDataSetChanged();
    }

    //移除加号
    public void removeItemImageFirst(int position) {
        // Removes index 0 whatever it holds, so the caller must ensure the list is non-empty and
        // starts with the placeholder.
        mDataList.get(position).getImgArray().remove(0);
        notifyDataSetChanged();
    }

    public void removeItemImage(int position, String imageId) {
        List<VisitInfoBean.ImageBean> list = mDataList.get(position).getImgArray();
        if (list == null) {
            return;
        }
        // Stops at the first match; continuing the for-each after removing from the list would
        // throw ConcurrentModificationException.
        for (VisitInfoBean.ImageBean i : list) {
            if (i != null && imageId.equals(i.getImgId())) {
                list.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    //是否添加照片
    public boolean isAddImage() {
        if (mDataList.size() == 0)
            return false;

        // Returns true as soon as any entry holds a non-null image; entries holding only the
        // placeholder count as having no photos.
        for (VisitInfoBean data : mDataList) {
            if (data.getImgArray() == null || data.getImgArray().size() == 0)
                continue;

            for (VisitInfoBean.ImageBean i : data.getImgArray()) {
                if (i != null)
                    return true;
            }
        }
        return false;
    }

    public void removeItem(int index) {
        mDataList.remove(index);
        notifyDataSetChanged();
    }

    //修改拜访类型
    public void updateItemVisitType(int index, String newWorkTypeId,
                                    String newWorkTypyName, String isMustPhoto) {
        mDataList.get(index).setJcWorkLogTypeId(newWorkTypeId);
        mDataList.get(index).setJcWorkLogTypeName(newWorkTypyName);
        // A null flag is stored as "" so later "1".equals checks always see a string.
        isMustPhoto = TextUtils.isEmpty(isMustPhoto) ? "" : isMustPhoto;
        mDataList.get(index).setIsMustPhoto(isMustPhoto);
        notifyDataSetChanged();
    }

    public void updateItemSummary(int position, String summary) {
        // Updates the bean without notifyDataSetChanged, so the row holding the summary field is
        // not rebuilt.
        mDataList.get(position).setVisitSummary(summary);
    }

    public String getImageIds(int index) {
        List<VisitInfoBean.ImageBean> list = mDataList.get(index).getImgArray();
        String result = "";
        if (list == null || mDataList.get(index).getImgArray().size() == 0)
            return result;
        // Each id is prepended, so the result is in reverse list order with a trailing comma: ids
        // a then b give "a," and then "b,a,".
        for (VisitInfoBean.ImageBean img : mDataList.get(index).getImgArray()) {
            if (img != null) {
                result = img.getImgId() + "," + result;
            }
        }

        if (!TextUtils.isEmpty(result)) {
            result = result.substring(0, result.length());
        }
        return result;
    }

    /**
     * 是否没选择拜访类型
     **/
    public boolean isUnselectedType() {
        //没有拜访情况时
        if (mDataList == null || mDataList.size() == 0) return false;

        // Any entry with a null or empty type id counts as unselected; an empty or null list
        // returns false.
        for (VisitInfoBean visitInfo : mDataList) {
            if (TextUtils.isEmpty(visitInfo.getJcWorkLogTypeId()))
                return true;
        }
        return false;
    }

    /**
     * Returns true when some entry whose flag is "1" has no real photo: a null list, an empty
     * list, or a list holding only the single null placeholder. For example, [null] with flag "1"
     * gives true, while [null, img] gives false. So true means a required photo is missing.
     */
    public boolean isUploadedPoto() {
        if (mDataList == null || mDataList.size() == 0) return false;

        for (int i = 0; i < mDataList.size(); i++) {

            if (mDataList.get(i).getImgArray() == null || mDataList.get(i).getImgArray().size() == 0) {
                if (!TextUtils.isEmpty(mDataList.get(i).getIsMustPhoto()) && "1".equals(mDataList.get(i).getIsMustPhoto())){  //需要拍照
                    return true;
                }
            } else {
                for (VisitInfoBean.ImageBean image : mDataList.get(i).getImgArray()) {
                    if (image == null && mDataList.get(i).getImgArray().size() == 1) {
                        if (!TextUtils.isEmpty(mDataList.get(i).getIsMustPhoto()) && "1".equals(mDataList.get(i).getIsMustPhoto())){  //需要拍照
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Plain view references; getView creates a new holder each time and does not keep it.
     */
    public class ViewHolder {
        TextView tvSerialNum;
        TextView tvType;
        TextView tvRemind;
        ImageView ivDelete;
        LinearLayout llSummary;
        ScrollEditText etSummary;
        HeaderGridView gvPicture;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public VisitInfoBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder = new ViewHolder();
        // A fresh row is inflated on every call and convertView is ignored, so each redraw also
        // builds a new image adapter and new listeners.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_visit_info, null);
        holder.tvSerialNum = (TextView) convertView.findViewById(R.id.itme_tvSerialNum);
        holder.tvType = (TextView) convertView.findViewById(R.id.item_tvType);
        holder.tvRemind = (TextView) convertView.findViewById(R.id.itme_tvRemind);
        holder.ivDelete = (ImageView) convertView.findViewById(R.id.item_ivDelete);
        holder.llSummary = (LinearLayout) convertView.findViewById(R.id.item_llSummary);
        holder.etSummary = (ScrollEditText) convertView.findViewById(R.id.item_etSummary);
        holder.gvPicture = (HeaderGridView) convertView.findViewById(R.id.item_gvPicture);
        VisitInfoBean visitInfoBean = mDataList.get(position);
        if (position == 0 && TextUtils.isEmpty(visitInfoBean.getJcWorkLogTypeId())) {
            // These writes go into the stored bean, so row 0 keeps the default type after this
            // draw.
            mDataList.get(position).setJcWorkLogTypeId(mDefaultVisitInfo.getJcWorkLogTypeId());
            mDataList.get(position).setJcWorkLogTypeName(mDefaultVisitInfo.getJcWorkLogTypeName());
            mDataList.get(position).setIsMustPhoto(mDefaultVisitInfo.getIsMustPhoto());
            // Position 0 keeps its own image list and summary; only the type fields come from the
            // default bean.
        }
        // visitInfoBean is the same object as the list entry just written, so the name shown
        // already includes any default.
        holder.tvType.setText(visitInfoBean.getJcWorkLogTypeName());
        holder.tvSerialNum.setText((position + 1) + ".");
        if ("1".equals(visitInfoBean.getIsMustPhoto())) {  //1是需要拍照
            holder.tvRemind.setText("(需拍照)");
        } else {//不需要拍照
            holder.tvRemind.setText("");
        }
        if (mShowSummary) {
            holder.llSummary.setVisibility(View.VISIBLE);
            holder.etSummary.setText(visitInfoBean.getVisitSummary());
            holder.etSummary.setEnabled(mEnabled);
        } else {
            holder.llSummary.setVisibility(View.GONE);
        }
        // A new ImageAdapter is made per row on each draw; in edit mode it is given the stored
        // list itself, placeholder included.
        final ImageAdapter adapter = new ImageAdapter(mContext);
        holder.gvPicture.setAdapter(adapter);
        if (mEnabled) {
            // A null or empty list is not passed on, so the grid keeps the ImageAdapter's own
            // starting data.
            if (visitInfoBean.getImgArray() != null && visitInfoBean.getImgArray().size() != 0)
                adapter.setDataList(visitInfoBean.getImgArray());
            holder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            holder.ivDelete.setVisibility(View.INVISIBLE);
            // Read-only mode copies only the non-null images and stores the copy in the bean, so
            // the placeholder stays gone after switching back to edit mode until addItemImageFirst
            // runs.
            List<VisitInfoBean.ImageBean> list = new ArrayList<VisitInfoBean.ImageBean>();
            if (visitInfoBean.getImgArray() != null && visitInfoBean.getImgArray().size() != 0) {
                for (VisitInfoBean.ImageBean image : visitInfoBean.getImgArray()) {
                    if(image != null)
                        list.add(image);
                }
            }
            adapter.setDataList(list);
            mDataList.get(position).setImgArray(list);
        }
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onDelete(view, position);
                }
            }
        });
        holder.tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSelectType(view, position);
                }
            }
        });
        // Must follow setOnClickListener, which makes the view clickable again; this line is what
        // turns off taps in read-only mode.
        holder.tvType.setClickable(mEnabled);
        adapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onImageClick(view, position, index);
                }
            }

            @Override
            public void onItemLongClick(View view, int index) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onImageLongClick(view, position, index);
                }
            }
        });
        // The watcher is added after the summary text is set, so filling the field from the bean
        // does not fire onEditText.
        holder.etSummary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mOnItemClickListener != null) {
                    // The text is only reported, together with the row position; the adapter keeps
                    // it only if the listener calls updateItemSummary.
                    mOnItemClickListener.onEditText(position, editable.toString());
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Null by default; every callback in getView checks it first, so events are dropped until a
     * listener is set.
     */
    OnItemClickListener mOnItemClickListener = null;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onEditText(int position, String text);

        void onSelectType(View view, int position);

        void onImageClick(View view, int position, int index);

        void onImageLongClick(View view, int position, int index);

        void onDelete(View view, int position);

        void onItemClick(View view, int position);
    }
}
