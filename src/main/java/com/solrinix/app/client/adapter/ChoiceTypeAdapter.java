/*
 * Shows filter options with a check mark and tracks the choice as a comma-joined id string, in
 * single- or multi-select mode set by setMoreCheck. Data from setDataList or addDataList is
 * flagged where its id is already in the string. setCheck updates the string through enterCheckIds
 * and then flips the item flags; in single mode it clears every other flag. getCheckNames rebuilds
 * the names from the current list on each call instead of storing them.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChoiceTypeAdapter extends BaseAdapter {
    private Context mContext;
    private String mCheckIds;
    /**
     * false means single-select, with at most one id in mCheckIds.
     */
    private boolean mIsMoreCheck;
    private List<FilterConditionBackBean.FilterResultEntity> mDataList;

    public ChoiceTypeAdapter(Context context) {
        mContext = context;
        mCheckIds = "";
        mIsMoreCheck = false;
        mDataList = new ArrayList<>();
    }

    public List<FilterConditionBackBean.FilterResultEntity> getDataList() {
        return mDataList;
    }

    /**
     * 设置数据
     */
    public void setDataList(List<FilterConditionBackBean.FilterResultEntity> filterChildList) {

        // Like addDataList, items whose ids are already selected are marked checked.
        if (filterChildList != null) {
            markChecked(filterChildList);
        }
        // The given list is kept as the same reference, not copied; a null list skips marking and
        // is stored as is.
        mDataList = filterChildList;
        notifyDataSetChanged();
    }


    /**
     * 补充数据
     */
    public void addDataList(List<FilterConditionBackBean.FilterResultEntity> filterChildList) {
        if (filterChildList != null) {
            // An empty list returns before any redraw; a null list fails the outer check and has
            // no effect.
            if (filterChildList != null && filterChildList.size() == 0) {
                return;
            }
            markChecked(filterChildList);
            mDataList.addAll(filterChildList);
            notifyDataSetChanged();
        }
    }

    private void markChecked(List<FilterConditionBackBean.FilterResultEntity> filterChildList) {
        // Flags are only ever set to true here; items already flagged whose ids are not listed
        // stay flagged.
        if (!TextUtils.isEmpty(mCheckIds)) {
            String[] strArr = mCheckIds.split(",");
            for (int i = 0; i < strArr.length; i++) {
                for (FilterConditionBackBean.FilterResultEntity model : filterChildList) {
                    if (strArr[i].equals(model.getId())) {
                        model.setCheckFlag(true);
                    }
                }
            }
        }
    }

    /**
     * 是否可多选
     *
     * @param isCheck true 多选；false 单选
     */
    public void setMoreCheck(boolean isCheck) {
        mIsMoreCheck = isCheck;
    }

    /**
     * 获取选中ids
     */
    public String getCheckIds() {
        return mCheckIds;
    }

    /**
     * 设置checkIds
     */
    public void setCheckIds(String checkIds) {
        // Replaces only the id string; bean flags and the view stay unchanged until new data is
        // marked or setCheck runs.
        mCheckIds = checkIds;
    }


    /**
     * 获取选中names
     */
    public String getCheckNames() {
        String names = "";
        if (!TextUtils.isEmpty(mCheckIds)) {
            String[] strArr = mCheckIds.split(",");
            // The outer loop runs over the list, so names follow list order, not id order, and ids
            // missing from the current list are skipped. E.g. ids "5,2" over items 2:"A" and 5:"B"
            // give "A,B".
            for (FilterConditionBackBean.FilterResultEntity model : mDataList) {
                for (int i = 0; i < strArr.length; i++) {
                    if (strArr[i].equals(model.getId())) {
                        names += model.getName() + ",";
                    }
                }
            }
            if (!TextUtils.isEmpty(names)) {
                // Drops the trailing comma left by the loop.
                names = names.substring(0, names.length() - 1);
            }
        }
        return names;
    }
    /**
     * 获取指定项的property
     */
    public String getProperty(int postion) {

        return mDataList.get(postion).getProperty();
    }


    /**
     * ids操作
     */
    private void enterCheckIds(int position) {
        if (TextUtils.isEmpty(mCheckIds)) {
            mCheckIds = mDataList.get(position).getId();
        } else if (mIsMoreCheck) {
            // Multi-select uses the same swap-and-trim removal as ChoiceNameAdapter, so removing
            // "1" from "1,2,3" leaves "3,2", and removing a sole id leaves "".
            String[] strArr = mCheckIds.split(",");
            boolean flag = false;
            int index = -1;
            for (int i = 0; i < strArr.length; i++) {
                if (strArr[i].equals(mDataList.get(position).getId())) {
                    flag = true;
                    index = i;
                }
            }
            if (flag) {
                //把id移出,更新选ids
                strArr[index] = strArr[strArr.length - 1];
                String str = Arrays.toString(Arrays.copyOf(strArr, strArr.length - 1)).replace(" ", "");
                mCheckIds = str.substring(1, str.length() - 1);

            } else {
                mCheckIds += "," + mDataList.get(position).getId();
            }

        } else {
            // Single-select: tapping the chosen id clears it, and any other id replaces it.
            if (mCheckIds.equals(mDataList.get(position).getId())) {
                mCheckIds = "";
            } else {
                mCheckIds = mDataList.get(position).getId();
            }

        }

    }


    /**
     * 清空
     */
    public void clear() {

        // Empties the list in place but keeps mCheckIds, so data loaded later is marked again.
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 切换选中项并更新checkIds
     */
    public void setCheck(int position) {
        if (mDataList.size() == 0) {
            return;
        }
        // Runs before the flags change and works from the string's own contents, not from the
        // flag, so the two stay in step only if they agreed beforehand.
        enterCheckIds(position);

        if (mIsMoreCheck) {

            mDataList.get(position).setCheckFlag(!mDataList.get(position).isCheckFlag());
        } else {
            // Flips the tapped item and clears the rest, matching the single id kept in mCheckIds.
            for (int i = 0; i < mDataList.size(); i++) {
                if (i == position) {
                    mDataList.get(i).setCheckFlag(!mDataList.get(i).isCheckFlag());
                } else {
                    mDataList.get(i).setCheckFlag(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取选中状态
     */
    public boolean getCheckState(int position) {
        return mDataList.get(position).isCheckFlag();
    }

    /**
     * 已选个数
     */
    public int getSelectCount() {
        // An empty id string means nothing is selected.
        if (TextUtils.isEmpty(mCheckIds)) {
            return 0;
        }
        return mCheckIds.split(",").length;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // A new row is inflated on every call; convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_choice_type, null);
        holder.tvName = (TextView) view.findViewById(R.id.item_tvName);
        holder.ivCheckMark = (ImageView) view.findViewById(R.id.item_ivCheckMark);
        view.setTag(holder);


        holder.tvName.setText(mDataList.get(position).getName());


        if (mDataList.get(position).isCheckFlag()) {
            holder.ivCheckMark.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheckMark.setVisibility(View.GONE);
        }
        // Taps only reach the listener; selection changes only when setCheck or setCheckIds is
        // called.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.onClick(v, position);
                }
            }
        });
        return view;
    }

    private OnItemClickListener mItemListener = null;

    public OnItemClickListener getItemListener() {
        return mItemListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemListener = listener;
    }

    class ViewHolder {
        TextView tvName;
        ImageView ivCheckMark;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
