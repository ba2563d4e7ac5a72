/*
 * Keeps the user's chosen filter conditions in five category lists, where each entry is an
 * "id,name" string, and shows up to four of them as rows of names. setDate stores one category's
 * list under one of five fixed keys. notifyData joins the lists in a fixed category order and
 * trims the shown rows to four, and showMore reports whether any rows were cut off. Callers must
 * call notifyData after setDate or remove, because the shown rows are rebuilt only there.
 * getConditionIds and getConIds read the ids back for one category, and row clicks are passed to
 * the listener with the row position.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class FactorSeletorAdapter extends BaseAdapter {

    /**
     * Used only to get a LayoutInflater for the rows.
     */
    private Activity mActivity;

    /**
     * Rows currently shown. notifyData replaces this with a new list, or with a subList view of
     * the first four entries when there are more.
     */
    private List<String> selects;

    /**
     * One list per category, in the order they are joined and cleared. setDate stores the caller's
     * list reference, so remove and users of getConIdAndNameList change that same list.
     */
    private List<String> mSelSaleList = new ArrayList<>();
    private List<String> mSelBrandList = new ArrayList<>();
    private List<String> mSelSpecList = new ArrayList<>();
    private List<String> mSelFigureList = new ArrayList<>();
    private List<String> mSelMouthSizeList = new ArrayList<>();
    /**
     * Set only by notifyData and read by showMore.
     */
    private boolean mShowMore=false;

    public interface OnItemClickListener {
        public void onClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void notifyData() {
        List<String> result = new ArrayList<>();

        if (mSelSaleList.size() != 0)
            result.addAll(mSelSaleList);
        if (mSelBrandList.size() != 0)
            result.addAll(mSelBrandList);
        if (mSelSpecList.size() != 0)
            result.addAll(mSelSpecList);
        if (mSelFigureList.size() != 0)
            result.addAll(mSelFigureList);
        if (mSelMouthSizeList.size() != 0)
            result.addAll(mSelMouthSizeList);
        // Example: with 2 type entries and 4 brand entries the joined list has 6, so the rows show
        // the 2 types and the first 2 brands and mShowMore becomes true.
        if(result.size()<=4){
            selects = result;
            mShowMore = false;
        }else{
            selects = result.subList(0,4);
            mShowMore = true;
        }
        notifyDataSetChanged();
    }

    public boolean showMore(){
        return mShowMore;
    }

    /**
     * An empty key or a null list is ignored, and so is any key outside the five. The list is
     * stored as given and not copied, and nothing is shown until notifyData runs.
     */
    public void setDate(String key,List<String> results) {
        if (!TextUtils.isEmpty(key) && results != null) {
            if ("类型".equals(key)) {
                mSelSaleList = results;
            } else if ("品牌".equals(key)) {
                mSelBrandList = results;
            } else if ("规格".equals(key)) {
                mSelSpecList = results;
            } else if ("花纹".equals(key)) {
                mSelFigureList = results;
            } else if ("口寸".equals(key)) {
                mSelMouthSizeList = results;
            }
        }
    }

    /**
     * Joins the id part (text before the first comma) of each entry with commas, e.g. "12,Alpha"
     * and "15,Beta" give "12,15". An empty or unknown category gives the empty string.
     */
    public String getConditionIds(String flag){
        String ids = "";
        if (getConIdAndNameList(flag).size()!= 0) {
            for (int i = 0; i < getConIdAndNameList(flag).size(); i++) {
                ids = ids + getConIdAndNameList(flag).get(i).split(",")[0];
                if(i+1<getConIdAndNameList(flag).size())
                    ids = ids +",";
            }
        }
        return ids;
    }

    /**
     * Returns the stored list itself for a known key, so edits to it reach the adapter. An unknown
     * key gets a fresh empty list.
     */
    public List<String> getConIdAndNameList(String flag){
        List<String > ids = new ArrayList<>();
        if ("类型".equals(flag)) {
            ids = mSelSaleList;
        }else if ("品牌".equals(flag)) {
            ids = mSelBrandList;
        }else if ("规格".equals(flag)) {
            ids = mSelSpecList;
        }else if ("花纹".equals(flag)) {
            ids = mSelFigureList;
        }else if ("口寸".equals(flag)) {
            ids = mSelMouthSizeList;
        }
        return ids;
    }

    /**
     * Gives the same ids as getConditionIds, but as an array with one id per entry. The array has
     * zero length when the category is empty or unknown.
     */
    public String[] getConIds(String flag){
        String ids[] = new String[0];

        if (getConIdAndNameList(flag).size()!= 0) {
            ids = new String[getConIdAndNameList(flag).size()];
            for (int i = 0; i < getConIdAndNameList(flag).size(); i++) {
                ids[i] = getConIdAndNameList(flag).get(i).split(",")[0];
            }
        }
        return ids;
    }

    /**
     * Removes an entry, matched by equality, from the first category in join order that holds it,
     * then clears every category after that one. Example: removing a brand entry sets index to 2,
     * which clears spec, figure and mouth size but keeps the types and the remaining brands. With
     * no match index stays -1 and all lists except the first are cleared. Call notifyData
     * afterwards to refresh the rows.
     */
    public void remove(String string){
        List<String> list= new ArrayList<>();
        // Records the matched category as 1 to 5. It stays -1 while nothing has matched, which
        // lets each later block still search.
        int index=-1;
        if (mSelSaleList.size() != 0){
            list.addAll(mSelSaleList);
            // Iterates over a copy so the category list can be changed inside the loop. Each equal
            // entry triggers one remove, so duplicates are all removed.
            for (String data:list) {
                if(data.equals(string)){
                    index =1;
                    mSelSaleList.remove(string);
                }
            }
        }

        // list still holds the earlier categories' entries, but none of them matched, so only this
        // category's entries can set index.
        if(mSelBrandList.size() != 0&&index==-1){
            list.addAll(mSelBrandList);
            for (String data:list) {
                if(data.equals(string)){
                    mSelBrandList.remove(string);
                    index =2;
                }
            }
        }

        if(mSelSpecList.size()!= 0&&index==-1){
            list.addAll(mSelSpecList);
            for (String data:list) {
                if(data.equals(string)){
                    mSelSpecList.remove(string);
                    index =3;
                }
            }
        }

        if(mSelFigureList.size()!= 0&&index==-1){
            list.addAll(mSelFigureList);
            for (String data:list) {
                if(data.equals(string)){
                    mSelFigureList.remove(string);
                    index =4;
                }
            }
        }
        if(mSelMouthSizeList.size() != 0&&index==-1){
            list.addAll(mSelMouthSizeList);
            for (String data:list) {
                if(data.equals(string)){
                    mSelMouthSizeList.remove(string);
                    index =5;
                }
            }
        }

        //移除所有子的数据
        if(index<2)
            mSelBrandList.clear();
        if(index<3)
            mSelSpecList.clear();
        if(index<4)
            mSelFigureList.clear();
        if(index<5)
            mSelMouthSizeList.clear();

    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public FactorSeletorAdapter(Activity mactivity) {
        mActivity = mactivity;
        selects = new ArrayList<>();
    }

    /**
     * The given list is shown until the first notifyData replaces it.
     */
    public FactorSeletorAdapter(Activity mactivity,List<String> datas) {
        mActivity = mactivity;
        this.selects = datas;
    }

    @Override
    public int getCount() {
        return selects.size();
    }

    @Override
    public String getItem(int position) {
        return selects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_select_condition, null);
            mViewHolder.textview = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Shows the second comma-separated field, so each entry needs at least one comma for index
        // 1 to exist.
        String selectEntry = selects.get(position);
        mViewHolder.textview.setText(selectEntry.split(",")[1]);

        // Set again on every bind, recycled views included, so a click reports the position this
        // row currently holds.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener!=null)
                    mOnItemClickListener.onClick(view,position);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView textview;
    }

}
