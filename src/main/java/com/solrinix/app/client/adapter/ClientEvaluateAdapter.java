/*
 * Shows a list of customer evaluations. Each row holds its date, a star rating and label derived
 * from the grade, the review text and a nested grid of photos. Rows reuse views through a
 * ViewHolder, but every bind creates a fresh ImagePojoAdapter for the photo grid. Taps go to one
 * OnItemClickListener: a photo tap reports the row position and photo index, and a tap elsewhere
 * on the row reports only the row position.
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

import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ClientEvaluateAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsBean.GoodBean> evaluateDetails;
    private OnItemClickListener mOnItemClickListener = null;


    /**
     * Starting with an empty list lets getCount return 0 before setDataList is called.
     */
    public ClientEvaluateAdapter(Context context) {
        this.mContext = context;
        evaluateDetails = new ArrayList<GoodsBean.GoodBean>();
    }

    /**
     * Stores the given list itself rather than a copy, then asks the attached view to redraw.
     */
    public void setDataList(List<GoodsBean.GoodBean> arrayList) {
        this.evaluateDetails = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return evaluateDetails.size();
    }

    @Override
    public GoodsBean.GoodBean getItem(int position) {
        return evaluateDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes whenever items are inserted or removed
        // ahead of a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_client_evaluate, null);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.item_tvDate);
            viewHolder.rbStar = (RatingBar) convertView.findViewById(R.id.item_rbStar);
            viewHolder.tvState = (TextView) convertView.findViewById(R.id.item_tvState);
            viewHolder.tvEvaluete = (TextView) convertView.findViewById(R.id.item_tvEvaluete);
            viewHolder.gvPicture = (HeaderGridView) convertView.findViewById(R.id.item_gvPicture);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GoodsBean.GoodBean goodBean = getItem(position);
        viewHolder.tvDate.setText(goodBean.getEvaluationDates());

        // Grades "1" to "5" set the star count and the label together. Any other value, including
        // null, sets neither, so a recycled row keeps the previous row's stars and label.
        if ("1".equals(goodBean.getGrade())) {
            viewHolder.rbStar.setRating(1.0f);
            viewHolder.tvState.setText("非常差");
        } else if ("2".equals(goodBean.getGrade())) {
            viewHolder.rbStar.setRating(2.0f);
            viewHolder.tvState.setText("差");
        } else if ("3".equals(goodBean.getGrade())) {
            viewHolder.rbStar.setRating(3.0f);
            viewHolder.tvState.setText("一般");
        } else if ("4".equals(goodBean.getGrade())) {
            viewHolder.rbStar.setRating(4.0f);
            viewHolder.tvState.setText("好");
        } else if ("5".equals(goodBean.getGrade())) {
            viewHolder.rbStar.setRating(5.0f);
            viewHolder.tvState.setText("非常好");
        }

        if (TextUtils.isEmpty(goodBean.getEvaluation())) {
            viewHolder.tvEvaluete.setText("");
        } else if ("null".equals(goodBean.getEvaluation())) {
            viewHolder.tvEvaluete.setText("");
        } else {
            viewHolder.tvEvaluete.setText("" + goodBean.getEvaluation());
        }

        // A fresh adapter on each bind means a recycled row's grid never keeps the previous row's
        // images. Long presses on photos are ignored.
        ImagePojoAdapter adapter = new ImagePojoAdapter(mContext);
        viewHolder.gvPicture.setAdapter(adapter);
        adapter.setDataList(goodBean.getImgArray());
        adapter.setOnItemClickListener(new ImagePojoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int child) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.imageClick(position, child);
                }
            }

            @Override
            public void onItemLongClick(View view, int child) {
            }
        });


        // The listener is set on every bind so it captures the current position; with no listener
        // set, row taps do nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position);
                }

            }
        });


        return convertView;
    }


    static class ViewHolder {
        TextView tvDate;
        RatingBar rbStar;
        TextView tvState;
        TextView tvEvaluete;
        HeaderGridView gvPicture;
    }


    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * imageClick receives the row position and the photo's index within that row; onClick receives
     * only the row position.
     */
    public interface OnItemClickListener {

        public void imageClick(int position, int child);

        public void onClick(int position);
    }
}
