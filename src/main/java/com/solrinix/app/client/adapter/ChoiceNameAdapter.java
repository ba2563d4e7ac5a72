/*
 * Shows a list of named choices as centered text cells and tracks which ones are picked in two
 * ways at once: a check flag on each bean, and comma-joined id and name strings. setDataList
 * stores the full list as the source, and setShowType derives the displayed list from it: all
 * items, the first three, or the first eight plus a "see all" entry. Taps are only forwarded to an
 * outside listener. setCheckItem flips the bean flag and toggles the id and the name in the
 * strings, so the flags and the strings agree only while every change goes through these methods.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.client.bean.ChoiceChildBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChoiceNameAdapter extends BaseAdapter {

    /**
     * Display modes read by setShowType; any value other than SHOW_STHREE or SHOW_NINE shows the
     * whole source list.
     */
    public static final int SHOW_All = 1;//默认显示全部
    public static final int SHOW_STHREE = 2;//默认显示3个
    public static final int SHOW_NINE = 3;//默认显示9个

    private Context mContext;
    /**
     * Comma-joined ids and names of the picked items without spaces, e.g. "4,7"; empty means none.
     * Order follows taps, except that a removal moves the last entry into the freed slot.
     */
    private String mCheckIds;
    private String mCheckNames;
    private int mShowType;
    /**
     * Displayed list rebuilt by setShowType: the source list itself, a subList view over it, or a
     * new list holding the extra entry.
     */
    private List<ChoiceChildBean> mDataList;
    private List<ChoiceChildBean> mSourceDataList;

    public ChoiceNameAdapter(Context context) {
        mContext = context;
        mCheckIds = "";
        mCheckNames = "";
        mShowType = ChoiceNameAdapter.SHOW_All;
        mDataList = new ArrayList<>();
        mSourceDataList = new ArrayList<>();
    }

    public List<ChoiceChildBean> getDataList() {
        return mDataList;
    }

    public List<ChoiceChildBean> getSourceDataList() {
        return mSourceDataList;
    }

    /**
     * Clears only the two strings; bean check flags stay set and no redraw is requested.
     */
    public void clearCheck() {
        mCheckIds = "";
        mCheckNames = "";
    }

    /**
     * 设置数据
     */
    public void setDataList(List<ChoiceChildBean> dataList) {
        // Beans whose id is in mCheckIds are flagged before they become the source; beans not
        // listed keep whatever flag they already had.
        if (!TextUtils.isEmpty(mCheckIds)) {
            String[] strArr = mCheckIds.split(",");
            for (int i = 0; i < strArr.length; i++) {
                for (ChoiceChildBean model : dataList) {
                    if (strArr[i].equals(model.getId())) {
                        model.setCheckFlag(true);
                    }
                }
            }
        }
        mSourceDataList = dataList;
        // Re-applies the current mode so the displayed list is rebuilt from the new source.
        setShowType(mShowType);
    }

    /**
     * 加载更多数据
     */
    public void addData(List<ChoiceChildBean> dataList) {
        if (dataList == null) {
            return;
        }
        // Appended items are not matched against mCheckIds, unlike in setDataList.
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }


    /**
     * 设置显示样式
     */
    public void setShowType(int showType) {
        mShowType = showType;
        if (mShowType == SHOW_STHREE) {
            if (mSourceDataList.size() < 3) {
                // subList returns a view backed by the source list, not a copy.
                mDataList = mSourceDataList.subList(0, mSourceDataList.size());
            } else {
                mDataList = mSourceDataList.subList(0, 3);
            }
        } else if (mShowType == SHOW_NINE) {
            if (mSourceDataList.size() < 9) {
                mDataList = mSourceDataList.subList(0, mSourceDataList.size());
            } else {
                // With nine or more items, eight real items plus one synthetic entry fill nine
                // cells; e.g. 20 items show items 0–7, and the entry at position 8 is routed by
                // getView to onLookUpClick.
                List<ChoiceChildBean> list = new ArrayList<>();
                list.addAll(mSourceDataList.subList(0, 8));
                ChoiceChildBean model = new ChoiceChildBean();
                model.setName("查看全部 >");
                model.setId("查看全部");
                list.add(model);
                mDataList = list;
            }
        } else {
            mDataList = mSourceDataList;
        }

        notifyDataSetChanged();
    }

    public int getShowType() {
        return mShowType;
    }

    /**
     * 获取已选个数
     */
    public int getSelectCount() {
        // An empty id string splits into one empty element, so it is counted as no selection.
        if (TextUtils.isEmpty(mCheckIds)) {
            return 0;
        }
        return mCheckIds.split(",").length;
    }

    /**
     * 获取已选Ids
     */
    public String getCheckIds() {
        return mCheckIds;
    }

    /**
     * 设置选中ids
     */
    public void setCheckIds(String ids) {
        mCheckIds = ids;
        if (!TextUtils.isEmpty(mCheckIds)) {
            String[] strArr = mCheckIds.split(",");
            // Unlike setDataList, every flag in the source is cleared first, so only the listed
            // ids end up checked.
            for (ChoiceChildBean model : mSourceDataList) {
                model.setCheckFlag(false);
            }
            for (int i = 0; i < strArr.length; i++) {
                for (ChoiceChildBean model : mSourceDataList) {
                    if (strArr[i].equals(model.getId())) {
                        model.setCheckFlag(true);
                    }
                }
            }
        }else {
            //清空
            for (ChoiceChildBean model : mSourceDataList) {
                model.setCheckFlag(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取已选择名字
     */
    public String getCheckNames() {
        return mCheckNames;
    }

    /**
     * 设置选择的名字
     */
    public void setCheckNames(String names) {
        mCheckNames = names;
    }


    /**
     * 点击事件--设置名字
     */
    private void enterCheckNames(int position) {
        // Toggles the tapped item's name: an absent name is appended and a present one removed. If
        // a name appears twice, index ends on the last match.
        if (TextUtils.isEmpty(mCheckNames)) {
            mCheckNames = mDataList.get(position).getName();
        } else {
            String[] strArr = mCheckNames.split(",");
            boolean flag = false;
            int index = -1;
            for (int i = 0; i < strArr.length; i++) {
                if (strArr[i].equals(mDataList.get(position).getName())) {
                    flag = true;
                    index = i;
                }
            }
            if (flag) {
                //把名字移出,更新已选名字
                strArr[index] = strArr[strArr.length - 1];
                String str = Arrays.toString(Arrays.copyOf(strArr, strArr.length - 1)).replace(" ", "");
                mCheckNames = str.substring(1, str.length() - 1);
            } else {
                mCheckNames += "," + mDataList.get(position).getName();
            }
        }
    }

    /**
     * 点击事件--设置ids
     */
    private void enterCheckIds(int position) {
        if (TextUtils.isEmpty(mCheckIds)) {
            mCheckIds = mDataList.get(position).getId();
        } else {
            //将ids 判断字符串是否存在，存在则去除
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
        }
    }


    /**
     * 设置选中项
     */
    public void setCheckItem(int position) {
        // position indexes mDataList, the displayed list; the flag is flipped first, then the id
        // and the name are toggled in the strings.
        mDataList.get(position).setCheckFlag(!mDataList.get(position).isCheckFlag());
        //更新name ids
        enterCheckIds(position);
        enterCheckNames(position);
        notifyDataSetChanged();
    }

    /**
     * 获取选中状态
     */
    public boolean getCheckState(int position) {
        return mDataList.get(position).isCheckFlag();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public ChoiceChildBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused and the holder tag is
        // never read back here.
        ViewHolder holder = new ViewHolder();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_text, null);
        holder.tvName = (TextView) view.findViewById(R.id.item_tvName);
        view.setTag(holder);


        holder.tvName.setText(mDataList.get(position).getName());


        holder.tvName.setGravity(Gravity.CENTER);
        // Unchecked cells use the normal filter drawable, and checked ones a solid orange color.
        if (!mDataList.get(position).isCheckFlag()) {
            holder.tvName.setBackgroundResource(R.drawable.message_filter_normal);
        } else {
            holder.tvName.setBackgroundResource(R.color.home_orange);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    // In SHOW_NINE, position 8 exists only when the synthetic entry was added,
                    // since shorter lists have at most eight cells in that mode.
                    if (position == 8 && mShowType == SHOW_NINE) {
                        mItemListener.onLookUpClick(view, position);
                    } else {
                        mItemListener.onClick(view, position);
                    }
                }
            }
        });
        return view;
    }

    /**
     * Null until set; with no listener, taps do nothing.
     */
    private OnItemClickListener mItemListener = null;

    public OnItemClickListener getItemListener() {
        return mItemListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemListener = listener;
    }

    class ViewHolder {
        TextView tvName;
    }

    /**
     * onLookUpClick fires for the "see all" cell and onClick for every other cell.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onLookUpClick(View view, int position);
    }
}
