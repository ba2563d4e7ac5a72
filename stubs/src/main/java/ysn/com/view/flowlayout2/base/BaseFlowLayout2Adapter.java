// Stand-in for FlowLayout2 (not served): the items of a FlowLayout2, each inflated from one layout.
package ysn.com.view.flowlayout2.base;

import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ysn.com.view.flowlayout2.FlowLayout2;

public abstract class BaseFlowLayout2Adapter<T, VH extends BaseFlowLayout2ViewHolder> {

    private final int layoutRes;
    private List<T> data = new ArrayList<T>();
    private OnItemClickListener onItemClickListener;
    private FlowLayout2 flowLayout;

    public BaseFlowLayout2Adapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public abstract void convert(VH holder, int position, T item);

    /** Keeps the list itself, so later changes to it show after notifyDataSetChanged. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Called by FlowLayout2.setAdapter. */
    public void attach(FlowLayout2 flowLayout) {
        this.flowLayout = flowLayout;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void notifyDataSetChanged() {
        if (flowLayout == null) return;
        flowLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(flowLayout.getContext());
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            View view = inflater.inflate(layoutRes, flowLayout, false);
            convert((VH) new BaseFlowLayout2ViewHolder(view), i, data.get(i));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(BaseFlowLayout2Adapter.this, v, position);
                }
            });
            flowLayout.addView(view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseFlowLayout2Adapter adapter, View view, int position);
    }
}
