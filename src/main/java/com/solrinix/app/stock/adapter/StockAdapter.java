/*
 * Binds a list of order rows to item views, showing number, date, client, total, optional send
 * mode and carrier, a colored status label and a selection checkbox. Rows are loaded through
 * addAll and clear, and getDataList exposes the same list so callers can change each row's
 * selected flag and redraw. Row taps and checkbox-area taps are reported separately through
 * OnItemClickListener, and mStock decides whether the checkbox area is shown.
 */
package com.solrinix.app.stock.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.stock.bean.StockBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品库存适配器
 */
public class StockAdapter extends BaseAdapter {

	private List<StockBean.DataEntity> mDataList;
	private Context mContext;
    /**
     * Only "1" and "3" show the selection area on each row; any other value hides it. Defaults to
     * "1".
     */
    private String mStock = "1";

	public StockAdapter(Context context) {
		this.mContext = context;
		mDataList = new ArrayList<StockBean.DataEntity>();
	}

	/**
	 * Returns the live list, not a copy, so changes made through it appear after the next
	 * notifyDataSetChanged.
	 */
	public List<StockBean.DataEntity> getDataList() {
		return mDataList;
	}

	public void setmStock(String mStock){
	    this.mStock = mStock;
    }

	public void clear() {
		mDataList.clear();
		notifyDataSetChanged();
	}

	/**
	 * Appends to the current rows rather than replacing them; call clear first to show a fresh
	 * set.
	 */
	public void addAll(List<StockBean.DataEntity> objects) {
		mDataList.addAll(objects);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public StockBean.DataEntity getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_stock, null);
			holder.tvOrderNumber = (TextView)convertView.findViewById(R.id.item_tvOrderNumber);
			holder.tvDate = (TextView)convertView.findViewById(R.id.item_tvDate);
			holder.tvClient = (TextView)convertView.findViewById(R.id.item_tvClient);
			holder.tvNumber = (TextView)convertView.findViewById(R.id.item_tvNumber);
			holder.tvState = (TextView)convertView.findViewById(R.id.item_tvState);
            holder.item_sendMode = (TextView) convertView.findViewById(R.id.item_sendMode);//发货方式
            holder.item_freightcom = (TextView) convertView.findViewById(R.id.item_freightcom);//快递公司/承运商
            holder.ll_sendMode = (LinearLayout) convertView.findViewById(R.id.ll_sendMode);//发货方式
            holder.ll_freightcom = (LinearLayout) convertView.findViewById(R.id.ll_freightcom);//快递公司/承运商
            // The checkbox id comes from the appcompat library's R class, not the app's own R.
            holder.checkbox = (ImageView)convertView.findViewById(androidx.appcompat.R.id.checkbox);
            holder.selectLayout = (LinearLayout)convertView.findViewById(R.id.selectLayout);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		StockBean.DataEntity bean = mDataList.get(position);

		holder.tvOrderNumber.setText(bean.getNumber());
		holder.tvDate.setText(bean.getDates());
		holder.tvClient.setText(bean.getClientName());
		holder.tvNumber.setText(bean.getSumNum());

        // Both branches set visibility because a recycled row view keeps whatever the previous row
        // left.
        if(!TextUtils.isEmpty(bean.getSendMode())){
            holder.ll_sendMode.setVisibility(View.VISIBLE);
        }else{
            holder.ll_sendMode.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(bean.getFreightcom())){
            holder.ll_freightcom.setVisibility(View.VISIBLE);
        }else{
            holder.ll_freightcom.setVisibility(View.GONE);
        }

        holder.item_sendMode.setText(bean.getSendMode());//发货方式
        holder.item_freightcom.setText(bean.getFreightcom());//快递公司/承运商


		// Status by choice sign: empty or "0" gives a red 未备货, "1" a blue 备货中, and any other value
		// a green 已备货.
		if (TextUtils.isEmpty(bean.getChoiceSign())||"0".equals(bean.getChoiceSign())) {
			holder.tvState.setText("未备货");
			holder.tvState.setTextColor(mContext.getResources().getColor(R.color.red2));
		} else {
			if ("1".equals(bean.getChoiceSign())) {
				holder.tvState.setText("备货中");
				holder.tvState.setTextColor(mContext.getResources().getColor(R.color.blue));
			} else {
				holder.tvState.setText("已备货");
				holder.tvState.setTextColor(mContext.getResources().getColor(R.color.green));
			}
		}
        if (bean.isSelect()) {
            holder.checkbox.setImageResource(R.drawable.checkbox_pressed);
        } else {
            holder.checkbox.setImageResource(R.drawable.checkbox_normal);
        }

        if(mStock.equals("1") || mStock.equals("3")){
            holder.selectLayout.setVisibility(View.VISIBLE);
        }else{
            holder.selectLayout.setVisibility(View.GONE);
        }

        // Listeners are attached on every bind so the captured position matches the row now shown
        // in this recycled view; taps do nothing while no listener is set.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, v);
                }
            }
        });

        // Taps inside the selection area go to onItemCheckClick instead of onItemClick.
        holder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemCheckClick(position);
                }
            }
        });

		return convertView;
	}

	class ViewHolder {
		public TextView tvOrderNumber;
		public TextView tvDate;
		public TextView tvClient;
		public TextView tvNumber;
		public TextView tvState;
        public TextView item_sendMode;//发货方式
        public TextView item_freightcom;//快递公司/承运商
        public LinearLayout ll_sendMode;//发货方式
        public LinearLayout ll_freightcom;//快递公司/承运商
        LinearLayout selectLayout;
        ImageView checkbox;						// 选择单选框
	}

    /**
     * Callback for row taps, which also passes the tapped view, and for checkbox-area taps; both
     * report the adapter position.
     */
    public interface OnItemClickListener{
        void onItemClick(int position,View view);
        void onItemCheckClick(int position);
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener = null;
}
