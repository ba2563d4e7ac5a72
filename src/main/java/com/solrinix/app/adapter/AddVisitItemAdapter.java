/*
 * Backs a list of goods rows for a visit, where each row is an AddVisitGoodsBean shown with a
 * 1-based sequence number. The four input fields write what the user types straight into the bean
 * of their row, so getDataList returns the edited values with no separate save step. Taps on
 * delete and on the category, brand, use and factory fields go with the row position to one
 * OnDelteInterface. The adapter itself changes nothing on those taps; a redraw needs setDataList
 * or notifyDataSetChanged.
 */
package com.solrinix.app.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.bean.AddVisitGoodsBean;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 回访商品数据适配器
 */
public class AddVisitItemAdapter extends BaseAdapter {

    /**
     * Starts as an empty ArrayList, and setDataList swaps in the caller's list. getCount calls
     * size() on it directly, so it must stay non-null.
     */
    private List<AddVisitGoodsBean> mDataList;

    private Activity mContext;

    /**
     * The single receiver for row actions, null until setOnDelteItem is called. Every click
     * handler checks it and does nothing while it is null.
     */
    private OnDelteInterface onDelteInterface;

    public AddVisitItemAdapter(Activity context) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
    }

    public List<AddVisitGoodsBean> getDataList() {
        return mDataList;
    }

    public void setDataList(List<AddVisitGoodsBean> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_add_visit_goods, null);
        holder.mTvChoiceCategory = convertView.findViewById(R.id.tv_choice_category);//选择类型
        holder.mTvChoiceBrand = convertView.findViewById(R.id.tv_choice_brand);//选择商品
        holder.mTvChoiceUse = convertView.findViewById(R.id.tv_choice_use);//使用时间
        holder.mIvItemDelete = convertView.findViewById(R.id.iv_item_delete);//删除
        holder.mEtInputNum = convertView.findViewById(R.id.et_input_num);//数量
        holder.mEtPrice = convertView.findViewById(R.id.et_price);//金额
        holder.tvumSort = convertView.findViewById(R.id.tv_num_sort);//序号
        holder.tvChoseClass = convertView.findViewById(R.id.tvChoseClass);//分类
        holder.etStockNum = convertView.findViewById(R.id.etStockNum);//数量
        holder.etStock_money = convertView.findViewById(R.id.etStock_money);//单价
        holder.tvChoseFactory = convertView.findViewById(R.id.tvChoseFactory);//选择厂家
        // Positions start at 0, so the first row shows "1." and the fifth shows "5.".
        holder.tvumSort.setText((position+1) + ".");
        // Final so the watchers below can capture it. They hold this bean object itself, so typed
        // text lands in the list entry without going through the position.
        final AddVisitGoodsBean mVisitGoodsBean = mDataList.get(position);
        holder.mTvChoiceCategory.setText(mVisitGoodsBean.getTypeName());
        holder.mTvChoiceBrand.setText(mVisitGoodsBean.getTagName());
        holder.mTvChoiceUse.setText(mVisitGoodsBean.getUseName());
        // All values are set before any watcher is added, so filling the row does not write
        // anything back into the bean.
        holder.mEtInputNum.setText(mVisitGoodsBean.getNum());
        holder.mEtPrice.setText(mVisitGoodsBean.getMoney());
        holder.etStockNum.setText(mVisitGoodsBean.getStoreNum());
        holder.etStock_money.setText(mVisitGoodsBean.getStoreMoney());
        holder.tvChoseClass.setText(mVisitGoodsBean.getClassName());
        holder.tvChoseFactory.setText(mVisitGoodsBean.getFactoryName());
        holder.mEtInputNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the text exactly as typed, without trimming or parsing. Clearing the
                // field stores an empty string, and the other three watchers behave the same way.
                mVisitGoodsBean.setNum(editable.toString());
            }
        });
        holder.mEtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mVisitGoodsBean.setMoney(editable.toString());
            }
        });
        holder.etStockNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mVisitGoodsBean.setStoreNum(editable.toString());
            }
        });
        holder.etStock_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mVisitGoodsBean.setStoreMoney(editable.toString());
            }
        });
        // Uses the position from this bind. Here and in each handler below, a tap is dropped when
        // ZCUtils.isFastClick() returns true.
        holder.mIvItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ZCUtils.isFastClick()){
                    return;
                }
                if (onDelteInterface != null) {
                    onDelteInterface.onDelteItem(position);
                }
            }
        });

        holder.mTvChoiceCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ZCUtils.isFastClick()){
                    return;
                }
                if (onDelteInterface != null){
                    onDelteInterface.onSelectCategory(position);
                }
            }
        });

        holder.mTvChoiceBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ZCUtils.isFastClick()){
                    return;
                }
                if (onDelteInterface != null){
                    onDelteInterface.onSelectBrand(position);
                }
            }
        });

        holder.mTvChoiceUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ZCUtils.isFastClick()){
                    return;
                }
                if (onDelteInterface != null){
                    onDelteInterface.onSelectUse(position);
                }
            }
        });
        holder.tvChoseFactory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ZCUtils.isFastClick()){
                    return;
                }
                if (onDelteInterface != null){
                    onDelteInterface.onSelectFactory(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Only groups the view references for one bind. It is never stored with setTag, because rows
     * are not reused.
     */
    static class ViewHolder {
        TextView tvumSort, mTvChoiceCategory, mTvChoiceBrand, mTvChoiceUse,tvChoseClass,etStock_money,tvChoseFactory;
        EditText mEtInputNum,mEtPrice,etStockNum;
        ImageView mIvItemDelete;
    }

    public void setOnDelteItem(OnDelteInterface onDelteInterface) {
        this.onDelteInterface = onDelteInterface;
    }

    /**
     * Each method receives the row position. Besides deletion, each one reports which chooser
     * field of that row was tapped.
     */
    public interface OnDelteInterface {
        void onDelteItem(int position);

        void onSelectCategory(int position);

        void onSelectBrand(int position);

        void onSelectUse(int position);

        void onSelectFactory(int position);
    }
}
