/*
 * Shows each detail of one evaluation group as a name, a RatingBar and a status label chosen from
 * the stored integer value, and reports user star changes through OnStartChangeListener. The
 * adapter holds the caller's list of Details directly, so a value it writes while binding is
 * visible to the list's owner. It does not save user ratings itself; the callback gets the row
 * position and the RatingBar's float rating and leaves storing to the listener.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solrinix.app.client.bean.GoodsEvaluateBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class OtherEvaluateChildAdapter extends BaseAdapter {

    private Context mContext;

    private List<GoodsEvaluateBean.OtherEvaluate.Details> mData;

    public OtherEvaluateChildAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    public void setDataList(List<GoodsEvaluateBean.OtherEvaluate.Details> dataList) {
        // Keeps the caller's list object rather than a copy, since getView writes default ratings
        // back into these items.
        mData = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public GoodsEvaluateBean.OtherEvaluate.Details getItem(int position) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_other_child, null);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_tvName);
            viewHolder.rbStar = (RatingBar) convertView.findViewById(R.id.item_rbStar);
            viewHolder.tvState = (TextView) convertView.findViewById(R.id.item_tvState);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GoodsEvaluateBean.OtherEvaluate.Details details = mData.get(position);

        viewHolder.tvName.setText(details.getDetailName());
        // Values 1 to 5 set the bar to that many stars and a matching label. Zero is written back
        // into the model as 5, so after its first draw an unrated detail is stored as five stars,
        // not only shown that way.
        if(details.getEvaluateValue() == 0) {
            // Not yet rated: default to five stars
            details.setEvaluateValue(5);
            viewHolder.rbStar.setRating(5);
            viewHolder.tvState.setText("非常好");
        } else if(details.getEvaluateValue() == 1) {
            viewHolder.rbStar.setRating(1);
            viewHolder.tvState.setText("非常差");
        } else if(details.getEvaluateValue() == 2) {
            viewHolder.rbStar.setRating(2);
            viewHolder.tvState.setText("差");
        } else if(details.getEvaluateValue() == 3) {
            viewHolder.rbStar.setRating(3);
            viewHolder.tvState.setText("一般");
        } else if(details.getEvaluateValue() == 4) {
            viewHolder.rbStar.setRating(4);
            viewHolder.tvState.setText("好");
        } else if(details.getEvaluateValue() == 5) {
            viewHolder.rbStar.setRating(5);
            viewHolder.tvState.setText("非常好");
        }

        // The listener is set after setRating. The fromUser check stops ratings set while binding
        // from being reported as user changes, including those that reach the listener still
        // attached to a recycled view.
        viewHolder.rbStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (mOnStartChangeListener != null && fromUser) {
                    // position is the final parameter of this bind; the outer adapter adds its own
                    // group position before passing the pair on.
                    mOnStartChangeListener.startChanged(position, rating);
                }
            }
        });

        return convertView;
    }

    class ViewHolder{
        TextView tvName;
        RatingBar rbStar;
        TextView tvState;
    }

    private OnStartChangeListener mOnStartChangeListener = null;

    public OnStartChangeListener getOnStartChangeListener() {
        return mOnStartChangeListener;
    }

    public void setOnStartChangeListener(OnStartChangeListener onStartChangeListener) {
        this.mOnStartChangeListener = onStartChangeListener;
    }

    public interface OnStartChangeListener {
        void startChanged(int positon, float evaluateValue);
    }
}
