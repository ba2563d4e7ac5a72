/*
 * Shows promotion policy detail lines from PromotionPolicyDetailBean as rows of an Android list,
 * one item_promotion_policy_detail row per entry. The entry list can be replaced, appended to or
 * cleared, and each change calls notifyDataSetChanged. getView fills goods name, unit, batch,
 * price type and price. It hides the quantity title and value rows together when all three
 * quantity fields are empty, and shows a formula link only when hasFieldFilterExpression is "1".
 * The OnItemClickListener receives two separate events, one for the formula link and one for the
 * whole row.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.PromotionPolicyDetailBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class PromotionPolicyDetailAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Begins as an empty list. After setDataList it is the caller's list, so later addDataList and
     * clear calls write through to it.
     */
    private List<PromotionPolicyDetailBean.DataEntity> mDataList;
    OnItemClickListener mOnItemClickListener = null;

    public PromotionPolicyDetailAdapter(Context context) {
        super();
        this.mContext = context;
        mDataList = new ArrayList<>();
    }

    public List<PromotionPolicyDetailBean.DataEntity> getDataList() {
        return mDataList;
    }

    public void setDataList(List<PromotionPolicyDetailBean.DataEntity> dataList) {
        this.mDataList = dataList;
        this.notifyDataSetChanged();
    }

    public void addDataList(List<PromotionPolicyDetailBean.DataEntity> dataList) {
        // Null is skipped with no redraw, and an empty list still redraws.
        if (dataList != null) {
            mDataList.addAll(dataList);
            this.notifyDataSetChanged();
        }
    }

    public void clear() {
        mDataList.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public PromotionPolicyDetailBean.DataEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an entry's id changes when entries before it are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        // A new row is inflated for each call and convertView is replaced. The holder attached as
        // tag is never fetched back in this method.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_promotion_policy_detail, null);
        viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_tvName);
        viewHolder.tvUnit = (TextView) convertView.findViewById(R.id.item_tvUnit);
        viewHolder.tvPriceType = (TextView) convertView.findViewById(R.id.item_tvPriceType);
        viewHolder.item_goodsBatchSort=(TextView) convertView.findViewById(R.id.item_goodsBatchSort);
        viewHolder.tvMinNumber = (TextView) convertView.findViewById(R.id.item_tvMinNumber);
        viewHolder.tvMaxNumber = (TextView) convertView.findViewById(R.id.item_tvMaxNumber);
        viewHolder.tvLimitNumbe = (TextView) convertView.findViewById(R.id.item_tvLimitNumber);
        viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.item_tvPrice);
        viewHolder.tvFormula = (TextView) convertView.findViewById(R.id.item_tvFormula);

        viewHolder.ll_num_title = (LinearLayout) convertView.findViewById(R.id.ll_num_title);
        viewHolder.ll_num_value = (LinearLayout) convertView.findViewById(R.id.ll_num_value);

        convertView.setTag(viewHolder);


        viewHolder.tvName.setText(mDataList.get(position).getGoodsName());
        viewHolder.tvUnit.setText(mDataList.get(position).getUnitName());

        viewHolder.item_goodsBatchSort.setText(mDataList.get(position).getGoodsBatchSort());   //促销批次

        viewHolder.tvPriceType.setText(mDataList.get(position).getPriceType());

        String minNum = mDataList.get(position).getMinNum();
        String maxNum = mDataList.get(position).getMaxNum();
        String storeNum = mDataList.get(position).getStoreNum();

        // The quantity rows are hidden only when min, max and store quantity are all null or
        // empty. If any one has a value, both rows show, and the empty ones appear blank. For
        // example, minNum "5" with maxNum and storeNum empty still shows the rows, with only the
        // minimum filled.
        if(TextUtils.isEmpty(minNum) && TextUtils.isEmpty(maxNum) && TextUtils.isEmpty(storeNum)){
            viewHolder.ll_num_title.setVisibility(View.GONE);
            viewHolder.ll_num_value.setVisibility(View.GONE);
        }else{
            viewHolder.ll_num_title.setVisibility(View.VISIBLE);
            viewHolder.ll_num_value.setVisibility(View.VISIBLE);

            viewHolder.tvMinNumber.setText(minNum);
            viewHolder.tvMaxNumber.setText(maxNum);
            viewHolder.tvLimitNumbe.setText(storeNum);
        }

        viewHolder.tvPrice.setText(mDataList.get(position).getPrice());

        //售价，可点击 根据hasFieldFilterExpression来控制公式是否显示
        if (!TextUtils.isEmpty(mDataList.get(position).getHasFieldFilterExpression()) && "1".equals(mDataList.get(position).getHasFieldFilterExpression())) {
            viewHolder.tvFormula.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvFormula.setVisibility(View.GONE);
        }

        // The listener is attached even when the link is gone. Its taps go to onFormulaClick
        // rather than onItemClick, so a caller can tell the two apart by callback.
        viewHolder.tvFormula.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onFormulaClick(v, position);
                }
            }
        });

        // The row tap carries the position captured at bind time, and nothing happens while no
        // listener is set.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onFormulaClick(View v, int position);

        public void onItemClick(View v, int position);
    }

    public class ViewHolder {
        TextView tvName, tvUnit, item_goodsBatchSort,tvPriceType, tvMinNumber, tvMaxNumber, tvLimitNumbe, tvPrice, tvFormula;

        LinearLayout ll_num_title;
        LinearLayout ll_num_value;

    }
}
