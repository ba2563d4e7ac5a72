/*
 * Supplies the rows of an invoice's detail list to an Android list view, one row per line item
 * held in mDataList. setDataList swaps in a new list and refreshes the view. getView then builds
 * each row and fills its price, amount and tax fields. It also compares the item with its
 * neighbours, so that consecutive items from the same source document share one source and number
 * header and one closing separator. A click on a row is passed, with the row position, to
 * whichever OnItemClickListener is set at the moment of the click.
 */
package com.solrinix.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.solrinix.app.bean.InvoicesDetailBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class InvoiceDetailsAdapter extends BaseAdapter {
	/**
	 * Starts empty; setDataList replaces it with the caller's own list object, so later edits to
	 * that list show up after notifyDataSetChanged.
	 */
	private List<InvoicesDetailBean.DetailsEntity> mDataList;
	private Context mContext;

	public InvoiceDetailsAdapter(Context context) {
		mContext = context;
		mDataList = new ArrayList<InvoicesDetailBean.DetailsEntity>();
	}

	public List<InvoicesDetailBean.DetailsEntity> getDataList() {
		return mDataList;
	}

	/**
	 * The list must not be null, since getCount and getView call it directly; notifyDataSetChanged
	 * makes the list view ask for the count and rows again.
	 */
	public void setDataList(List<InvoicesDetailBean.DetailsEntity> mDataList) {
		this.mDataList = mDataList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public InvoicesDetailBean.DetailsEntity getItem(int position) {
		return mDataList.get(position);
	}

	/**
	 * The position doubles as the id, so ids shift when items are inserted or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		TextView tvSource;
		TextView tvOrderNumber;
		TextView tvGoodsName;
		TextView tvNumber;
		TextView tvPrice;
		TextView tvMoney;
		TextView tvTaxRate;
		TextView tvNoTaxPrice;
		TextView tvNoTaxMoney;
		TextView tvTaxMoney;
		LinearLayout llRemark;
		TextView tvRemark;

		LinearLayout ll_source;
		LinearLayout ll_number;

		View view_line_1;
		View view_line_2;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row and looks up its child views, so every field and
		// visibility below is set from scratch for this position.
		ViewHolder holder = new ViewHolder();
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_invoice_details, null);
		holder.tvSource = (TextView) convertView.findViewById(R.id.item_tvSource);
		holder.tvOrderNumber = (TextView) convertView.findViewById(R.id.item_tvOrderNumber);
		holder.tvGoodsName = (TextView) convertView.findViewById(R.id.item_tvGoodsName);
		holder.tvNumber = (TextView) convertView.findViewById(R.id.item_tvNumber);
		holder.tvPrice = (TextView) convertView.findViewById(R.id.item_tvPrice);
		holder.tvMoney = (TextView) convertView.findViewById(R.id.item_tvMoney);
		holder.tvTaxRate = (TextView) convertView.findViewById(R.id.item_tvTaxRate);
		holder.tvNoTaxPrice = (TextView) convertView.findViewById(R.id.item_tvNoTaxPrice);
		holder.tvNoTaxMoney = (TextView) convertView.findViewById(R.id.item_tvNoTaxMoney);
		holder.tvTaxMoney = (TextView) convertView.findViewById(R.id.item_tvTaxMoney);
		holder.llRemark = (LinearLayout) convertView.findViewById(R.id.item_llRemark);
		holder.tvRemark = (TextView) convertView.findViewById(R.id.item_tvRemark);
		holder.ll_source = (LinearLayout) convertView.findViewById(R.id.ll_source);
		holder.ll_number = (LinearLayout) convertView.findViewById(R.id.ll_number);
		holder.view_line_1 = convertView.findViewById(R.id.view_line_1);
		holder.view_line_2 = convertView.findViewById(R.id.view_line_2);
		convertView.setTag(holder);
		/********** 赋值 **********/
		holder.tvSource.setText(mDataList.get(position).getSource());
		holder.tvOrderNumber.setText(mDataList.get(position).getNumber());
		holder.tvGoodsName.setText(mDataList.get(position).getGoodsName());
		holder.tvNumber.setText(mDataList.get(position).getNum());
		holder.tvPrice.setText(mDataList.get(position).getPrice());
		holder.tvMoney.setText(mDataList.get(position).getMoney());
		// The percent sign is appended here, so a rate of 13 displays as 13%.
		holder.tvTaxRate.setText(mDataList.get(position).getDutyRate() + "%");
		holder.tvNoTaxPrice.setText(mDataList.get(position).getRmtPrice());
		holder.tvNoTaxMoney.setText(mDataList.get(position).getRmtMoney());
		holder.tvTaxMoney.setText(mDataList.get(position).getDutyMoney());
		// isEmpty treats both null and an empty remark as empty, and either one hides the whole
		// remark block.
		if (TextUtils.isEmpty(mDataList.get(position).getRemark())) {
			holder.llRemark.setVisibility(View.GONE);
		} else {
			holder.llRemark.setVisibility(View.VISIBLE);
			holder.tvRemark.setText(mDataList.get(position).getRemark());
		}

		// Rows are grouped by source id, source type and document number together, and a row that
		// matches the one above it hides its source and number. For keys A, A, B, rows 0 and 2
		// show the header and row 1 does not. The first row has nothing above it, so it always
		// shows the header.
		if (position > 0) {
			InvoicesDetailBean.DetailsEntity detailsEntity = mDataList.get(position);
			InvoicesDetailBean.DetailsEntity detailsEntityPrevious = mDataList.get(position - 1);
			if (StringUtils.equals(detailsEntityPrevious.getSourceId(), detailsEntity.getSourceId()) &&
					StringUtils.equals(detailsEntityPrevious.getSourceType(), detailsEntity.getSourceType()) &&
					StringUtils.equals(detailsEntityPrevious.getNumber(), detailsEntity.getNumber())
					) {
				holder.ll_source.setVisibility(View.GONE);
				holder.ll_number.setVisibility(View.GONE);
			} else {
				holder.ll_source.setVisibility(View.VISIBLE);
				holder.ll_number.setVisibility(View.VISIBLE);
			}
		} else {
			holder.ll_source.setVisibility(View.VISIBLE);
			holder.ll_number.setVisibility(View.VISIBLE);

		}

		// The same three-field match against the next row picks the separator: view_line_1 inside
		// a group, view_line_2 where a group ends. With keys A, A, B, row 0 gets view_line_1 and
		// rows 1 and 2 get view_line_2. The last row always gets view_line_2 because nothing
		// follows it.
		if (position < mDataList.size() - 1) {
			InvoicesDetailBean.DetailsEntity detailsEntity = mDataList.get(position);
			InvoicesDetailBean.DetailsEntity detailsEntityNext = mDataList.get(position + 1);
			if (StringUtils.equals(detailsEntityNext.getSourceId(), detailsEntity.getSourceId()) &&
					StringUtils.equals(detailsEntityNext.getSourceType(), detailsEntity.getSourceType()) &&
					StringUtils.equals(detailsEntityNext.getNumber(), detailsEntity.getNumber())
					) {
				holder.view_line_1.setVisibility(View.VISIBLE);
				holder.view_line_2.setVisibility(View.GONE);
			} else {
				holder.view_line_1.setVisibility(View.GONE);
				holder.view_line_2.setVisibility(View.VISIBLE);
			}
		} else {
			holder.view_line_1.setVisibility(View.GONE);
			holder.view_line_2.setVisibility(View.VISIBLE);
		}

		// The listener field is read at click time, so one set after the rows are drawn still
		// receives clicks; the position passed is the one this row was built for.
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

	/**
	 * Null until setOnItemClickListener is called; while it is null, clicks do nothing.
	 */
	OnItemClickListener mOnItemClickListener = null;

	public interface OnItemClickListener {
		void onItemClick(View v, int position);
	}

	public OnItemClickListener getOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}
}
