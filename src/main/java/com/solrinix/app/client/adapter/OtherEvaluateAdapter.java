/*
 * Binds a list of evaluation groups, each a title, a nested list of star-rated details and an
 * optional text box, and passes the user's edits to an outside OnChangeListener instead of storing
 * them itself. Each row bind builds a fresh OtherEvaluateChildAdapter over that group's details.
 * It forwards that adapter's star changes, tagged with the group position, to startChanged, and
 * text edits to textChanged. setStart and setEvaluate write values back into the shared mData
 * objects, and only setStart refreshes the list.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.solrinix.app.client.bean.GoodsEvaluateBean;
import com.solrinix.app.utils.NoScrollListView;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class OtherEvaluateAdapter extends BaseAdapter {

    private Context mContext;

    private List<GoodsEvaluateBean.OtherEvaluate> mData;

    public OtherEvaluateAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object and blanks each item's evaluateMsg first, so every text box
     * starts empty; the items are changed in place, so the caller's list holds the cleared
     * messages too.
     */
    public void setDataList(List<GoodsEvaluateBean.OtherEvaluate> dataList) {
        if (dataList != null && dataList.size() != 0) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setEvaluateMsg("");
            }
        }
        mData = dataList;
        notifyDataSetChanged();
    }

    public void setStart(int position, int childPosition, int evaluateValue) {
        // A rating of zero is raised to the minimum of one star
        if (evaluateValue == 0) {
            evaluateValue = 1;
        }
        // position picks the group and childPosition the detail inside it, the same pair sent to
        // startChanged; notifyDataSetChanged rebinds the rows, which rebuilds the child adapter so
        // the bar and its label show the stored value.
        mData.get(position).getDetails().get(childPosition).setEvaluateValue(evaluateValue);
        notifyDataSetChanged();
    }

    public void setEvaluate(int position, String evaluateMsg) {
        // Only stores the text and does not call notifyDataSetChanged, so typing does not rebind
        // the list and set the box being edited again.
        mData.get(position).setEvaluateMsg(evaluateMsg);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public GoodsEvaluateBean.OtherEvaluate getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_other, null);
            viewHolder.tvTitle = (AdaptableTextView) convertView.findViewById(R.id.item_tvTitle);
            viewHolder.lvEvaluateDetails = (NoScrollListView) convertView.findViewById(R.id.item_lvEvaluateDetails);
            viewHolder.etEvaluete = (EditText) convertView.findViewById(R.id.item_etEvaluete);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GoodsEvaluateBean.OtherEvaluate otherEvaluate = mData.get(position);
        viewHolder.etEvaluete.removeTextChangedListener(viewHolder.textWatcher);
        viewHolder.tvTitle.setText(otherEvaluate.getName());

        // Only groups whose describe sign is exactly "1" show the text box; for others the box is
        // hidden and the stored message stays as setDataList left it.
        if ("1".equals(otherEvaluate.getDescribeSign())) {
            viewHolder.etEvaluete.setVisibility(View.VISIBLE);
            viewHolder.etEvaluete.setText(mData.get(position).getEvaluateMsg());
        } else {
            viewHolder.etEvaluete.setVisibility(View.GONE);
        }

        // A new child adapter is made on every bind, so its listener carries the position of the
        // row now shown, not one from an earlier use of a recycled view.
        OtherEvaluateChildAdapter otherEvaluateChildAdapter = new OtherEvaluateChildAdapter(mContext);
        viewHolder.lvEvaluateDetails.setAdapter(otherEvaluateChildAdapter);
        otherEvaluateChildAdapter.setDataList(otherEvaluate.getDetails());
        otherEvaluateChildAdapter.setOnStartChangeListener(new OtherEvaluateChildAdapter.OnStartChangeListener() {
            @Override
            public void startChanged(int childPositon, float evaluateValue) {
                if (mOnChangeListener != null) {
                    mOnChangeListener.startChanged(position, childPositon, evaluateValue);
                }
            }
        });

        // The watcher from an earlier bind is removed before setText above, so only this
        // position's watcher is attached to the recycled view.
        viewHolder.textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // position is the final parameter captured at this bind, so text typed into a
                // recycled view is reported for the row it currently shows.
                if (mOnChangeListener != null) {
                    mOnChangeListener.textChanged(position, s.toString());
                }
            }
        };
        viewHolder.etEvaluete.addTextChangedListener(viewHolder.textWatcher);

        return convertView;
    }

    class ViewHolder{
        AdaptableTextView tvTitle;
        NoScrollListView lvEvaluateDetails;
        EditText etEvaluete;
        TextWatcher textWatcher;
    }

    private OnChangeListener mOnChangeListener = null;

    public OnChangeListener getOnChangeListener() {
        return mOnChangeListener;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.mOnChangeListener = onChangeListener;
    }

    public interface OnChangeListener {
        void textChanged(int position, String text);
        void startChanged(int position, int childPositon, float evaluateValue);
    }
}
