/*
 * Lists the lines of one stocktaking order, each showing goods, batch, quantity and unit, with a
 * warehouse header above the first row of each group. needTitle compares a row's warehouse and
 * storage ids with those of the row before to decide whether that header is shown.
 */
package com.solrinix.app.stock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.stock.bean.StockDetailsBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 仓库功能适配器
 */
public class StockDetailsAdapter extends BaseAdapter {

	private List<StockDetailsBean.ResultEntity> mDataList = new ArrayList<StockDetailsBean.ResultEntity>();
	private Context mContext;

	public StockDetailsAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Keeps the given list itself rather than a copy; it must not be null, since getCount reads
	 * its size.
	 */
	public void setDataList(List<StockDetailsBean.ResultEntity> datalist){
        this.mDataList = datalist;
        notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public StockDetailsBean.ResultEntity getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_stock_details, null);
			holder.llTitle = (LinearLayout) convertView.findViewById(R.id.item_llTitle);
			holder.tvWarehouse = (TextView) convertView.findViewById(R.id.item_tvWarehouse);
			holder.tvGoods = (TextView) convertView.findViewById(R.id.item_tvGoods);
            holder.tvBatch = (TextView) convertView.findViewById(R.id.item_tvBatch);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.item_tvNumber);
            holder.tvUnit = (TextView) convertView.findViewById(R.id.tvUnit);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		StockDetailsBean.ResultEntity bean = mDataList.get(position);

        // The header shows only the warehouse name, even when only the storage id changed from the
        // previous row.
        if (needTitle(position)) {
            holder.llTitle.setVisibility(View.VISIBLE);
            holder.tvWarehouse.setText(bean.getComWareHouseName());
        } else {
            holder.llTitle.setVisibility(View.GONE);
        }

        holder.tvGoods.setText(bean.getGoodsName());

        holder.tvBatch.setText(bean.getGoodsBatchName());
        holder.tvNumber.setText(bean.getSum());
        holder.tvUnit.setText(bean.getUnitName());

		return convertView;
	}

	/**
	 * Only consecutive rows are compared, so rows must arrive grouped. For example, ids (W1,S1),
	 * (W1,S1), (W1,S2) give headers at positions 0 and 2. If any of the four ids is null, no
	 * header is shown.
	 */
	private boolean needTitle(int position) {
        if (position == 0) {
            return true;
        } else if (position < 0){
            return false;
        }

        String thisWarehouseId = getItem(position).getComWareHouseId();
        String preWarehouseId = getItem(position - 1).getComWareHouseId();
        String thisComStorageId = getItem(position).getComStorageId();
        String preComStorageId = getItem(position - 1).getComStorageId();
        if (thisWarehouseId != null && preWarehouseId != null
                && thisComStorageId != null && preComStorageId != null) {
            if (thisWarehouseId.equals(preWarehouseId) && thisComStorageId.equals(preComStorageId)) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

	class ViewHolder {
        LinearLayout llTitle;                //仓库行布局
        TextView tvWarehouse;                //仓库名称
        TextView tvGoods;				//货品
        TextView tvBatch;				//批次
		TextView tvNumber;					//数量
        TextView tvUnit;					//单位

	}
}
