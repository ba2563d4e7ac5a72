/*
 * Lists customer evaluations, with each row showing the client name, date, a star rating with a
 * word for high grades, the comment text and a grid of attached images. setDataList and clear
 * change the rows and redraw. getView reuses rows through a ViewHolder in the view tag. It also
 * gives every bound row a new image adapter, whose clicks go to the optional
 * OnItemImageClickListener together with the row position.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solrinix.app.client.bean.EvaluateListBean;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class EvaluateListAdapater extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty, so getCount is 0 until setDataList supplies rows.
     */
    private List<EvaluateListBean.ResultEntity> mDataList;
    private OnItemImageClickListener mOnItemImageClickListener = null;

    public EvaluateListAdapater(Context mContext) {
        this.mContext = mContext;
        mDataList = new ArrayList<>();
    }

    /**
     * Stores the given list reference as it is and redraws; a null list makes getCount return 0.
     */
    public void setDataList(List<EvaluateListBean.ResultEntity> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place, so a list passed to setDataList is emptied for its owner
     * as well.
     */
    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mDataList != null) {
            return mDataList.size();
        }
        return 0;
    }

    @Override
    public EvaluateListBean.ResultEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_evaluatelist, null);
            viewHolder.tvClientName = (TextView) convertView.findViewById(R.id.item_tvClientName);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.item_tvDate);
            viewHolder.rbStar = (RatingBar) convertView.findViewById(R.id.item_rbStar);
            viewHolder.tvState = (TextView) convertView.findViewById(R.id.item_tvState);
            viewHolder.tvEvaluete = (TextView) convertView.findViewById(R.id.item_tvEvaluete);
            viewHolder.gvPicture = (HeaderGridView) convertView.findViewById(R.id.item_gvPicture);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        EvaluateListBean.ResultEntity rsEntity = getItem(position);
        viewHolder.tvClientName.setText(rsEntity.getClientName());
        viewHolder.tvDate.setText(rsEntity.getEvaluationDates());
        // Grades "1" to "5" set the same number of stars. Only 4 and 5 add a word ("好" and "非常好");
        // lower grades blank it. Any other grade leaves both views as the recycled row had them.
        if ("1".equals(rsEntity.getGrade())) {
            viewHolder.rbStar.setRating(1);
            viewHolder.tvState.setText("");
        } else if ("2".equals(rsEntity.getGrade())) {
            viewHolder.rbStar.setRating(2);
            viewHolder.tvState.setText("");
        } else if ("3".equals(rsEntity.getGrade())) {
            viewHolder.rbStar.setRating(3);
            viewHolder.tvState.setText("");
        } else if ("4".equals(rsEntity.getGrade())) {
            viewHolder.rbStar.setRating(4);
            viewHolder.tvState.setText("好");
        } else if ("5".equals(rsEntity.getGrade())) {
            viewHolder.rbStar.setRating(5);
            viewHolder.tvState.setText("非常好");
        }

        // Both empty text and the literal string "null" are shown as blank.
        if (TextUtils.isEmpty(rsEntity.getEvaluation())) {
            viewHolder.tvEvaluete.setText("");
        } else if ("null".equals(rsEntity.getEvaluation())) {
            viewHolder.tvEvaluete.setText("");
        } else {
            viewHolder.tvEvaluete.setText("" + rsEntity.getEvaluation());
        }
        // A new ImagePojoAdapter is built on each bind, so a recycled grid never keeps the images
        // or listener of the row it showed before.
        final ImagePojoAdapter adapter = new ImagePojoAdapter(mContext);
        viewHolder.gvPicture.setAdapter(adapter);
        adapter.setDataList(rsEntity.getImgArray());
        // A click reports the row position captured in getView plus the image position inside the
        // grid. For example, the image at position 1 in row 3 calls imageClick(3, 1). Long clicks
        // do nothing.
        adapter.setOnItemClickListener(new ImagePojoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position1) {
                if (mOnItemImageClickListener != null) {
                    mOnItemImageClickListener.imageClick(position, position1);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        return convertView;
    }


    static class ViewHolder {
        private TextView tvClientName;
        private TextView tvDate;
        private RatingBar rbStar;
        private TextView tvState;
        private TextView tvEvaluete;
        private HeaderGridView gvPicture;
    }

    public OnItemImageClickListener getOnItemImageClickListener() {
        return mOnItemImageClickListener;
    }

    public void setOnItemImageClickListener(OnItemImageClickListener mOnItemImageClickListener) {
        this.mOnItemImageClickListener = mOnItemImageClickListener;
    }

    /**
     * Receives the evaluation row first and the image position inside that row's grid second.
     */
    public interface OnItemImageClickListener {
        void imageClick(int position, int listPisition);
    }
}
