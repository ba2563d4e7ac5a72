/*
 * Binds rows that show an item's current warehouse, storage, batch and quantity beside editable
 * target values, and records the chosen targets on each BatchGoodsInfoBean.ResultEntity. getView
 * reuses row views and hands all binding to setData, which fills in each target or falls back to
 * the current value as a hint, toggles the clear icons and attaches fresh listeners tied to the
 * row position. Taps on the target storage or batch areas go to the OnItemClickListener, and the
 * host reports the choice back through updateItemStorage or updateItemBatch, which store it and
 * rebind only that row. Typed quantities are written straight into the entities, so the list
 * itself carries every edit.
 */
package com.solrinix.app.batch.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.batch.bean.BatchGoodsInfoBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单品操作的适配器
 */
public class BatchGoodsInfoAdapter extends BaseAdapter {

    private Context mContext;
    private List<BatchGoodsInfoBean.ResultEntity> mDataList;
    /**
     * Checked when the target batch area is tapped, not when the row is bound, so a change takes
     * effect immediately without a rebind.
     */
    private boolean mClickBatch = true;
    // 初始时清空按钮隐藏
    private boolean mShowStorageClear = false;
    /**
     * setData overwrites both clear flags from the row's target id before reading them, so each
     * flag only holds the state of the row most recently bound or cleared.
     */
    private boolean mShowBatchClear = false;

    public BatchGoodsInfoAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<BatchGoodsInfoBean.ResultEntity>();
    }

    public List<BatchGoodsInfoBean.ResultEntity> getDataList() {
        return mDataList;
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list by reference, so a later clear empties that same list; a null list
     * would make getCount throw.
     */
    public void setDataList(List<BatchGoodsInfoBean.ResultEntity> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public boolean isClickBatch() {
        return mClickBatch;
    }

    /**
     * 设置批次是否可以点击选择
     *
     * @param clickable 批次是否可点击
     */
    public void setClickBatch(boolean clickable) {
        this.mClickBatch = clickable;
    }

    /**
     * An empty warehouseId or a null view leaves the data untouched, and position must be within
     * the list. The view must be a row built by getView, because its tag is read as the ViewHolder
     * and passed to setData, which redraws only that row without notifying the whole list.
     */
    public void updateItemWarehouse(int position, View view, String warehouseId, String warehouseName) {
        if (TextUtils.isEmpty(warehouseId)) {
            return;
        }
        if (view == null) {
            return;
        }
        // 记录修改的仓库信息
        mDataList.get(position).setAimWarehouseId(warehouseId);
        mDataList.get(position).setAimWarehouse(warehouseName);
        ViewHolder holder = (ViewHolder) view.getTag();

        //刷新界面
        setData(position, holder);
    }

    /**
     * Follows the same flow as updateItemWarehouse for the storage target; afterwards setData
     * shows the chosen name and the storage clear icon for that row.
     */
    public void updateItemStorage(int position, View view, String storageId, String storageName) {
        if (TextUtils.isEmpty(storageId)) {
            return;
        }
        if (view == null) {
            return;
        }
        // 记录修改的仓位信息
        mDataList.get(position).setAimStorageId(storageId);
        mDataList.get(position).setAimStorage(storageName);
        ViewHolder holder = (ViewHolder) view.getTag();
        // 刷新界面
        setData(position, holder);
    }

    /**
     * Follows the same flow for the batch target; once a batch id is stored, setData shows its
     * name and the batch clear icon.
     */
    public void updateItemBatch(int position, View view, String batchId, String batch) {
        if (TextUtils.isEmpty(batchId)) {
            return;
        }
        if (view == null) {
            return;
        }
        // 记录修改的批次信息
        mDataList.get(position).setAimBatchId(batchId);
        mDataList.get(position).setAimBatch(batch);
        ViewHolder holder = (ViewHolder) view.getTag();
        // 刷新界面
        setData(position, holder);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public BatchGoodsInfoBean.ResultEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        ViewHolder holder;
        // Each child view is looked up once when a row is inflated; a recycled row reuses that
        // holder, and setData rewrites its texts, icon visibility and listeners for the new
        // position.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_batch_info, null);
            holder.tvWarehouse = (TextView) view.findViewById(R.id.item_tvWarehouse);
            holder.tvAimWarehouse = (TextView) view.findViewById(R.id.item_tvAimWarehouse);
            holder.tvStorage = (TextView) view.findViewById(R.id.item_tvStorage);
            holder.llAimStorage = (LinearLayout) view.findViewById(R.id.item_llAimStorage);
            holder.tvAimStorage = (TextView) view.findViewById(R.id.item_tvAimStorage);
            holder.ivClearStorage = (ImageView) view.findViewById(R.id.item_ivClearStorage);
            holder.llBatch = (LinearLayout) view.findViewById(R.id.item_llBatch);
            holder.tvBatch = (TextView) view.findViewById(R.id.item_tvBatch);
            holder.llAimBatch = (LinearLayout) view.findViewById(R.id.item_llAimBatch);
            holder.tvAimBatch = (TextView) view.findViewById(R.id.item_tvAimBatch);
            holder.ivClearBatch = (ImageView) view.findViewById(R.id.item_ivClearBatch);
            holder.tvNumber = (TextView) view.findViewById(R.id.item_tvNumber);
            holder.etNumber = (EditText) view.findViewById(R.id.item_etNumber);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // 设置数据
        setData(position, holder);
        return view;
    }

    private void setData(final int position, ViewHolder holder) {
        // Every listener below captures this position and looks the entity up in mDataList when it
        // fires, rather than holding the entity itself.
        BatchGoodsInfoBean.ResultEntity item = mDataList.get(position);
        // 当前仓库固定
        holder.tvWarehouse.setText(item.getComWarehouseName());
        // 目标仓库,默认与原仓库一致
        if (TextUtils.isEmpty(item.getAimWarehouseId())) {
            // With no target chosen, the text is emptied so the current warehouse name shows as
            // the hint.
            holder.tvAimWarehouse.setText("");
            holder.tvAimWarehouse.setHint(item.getComWarehouseName());
        } else {
            holder.tvAimWarehouse.setText(item.getAimWarehouse());
        }
        // 当前仓位固定
        holder.tvStorage.setText(item.getComStorageName());
        // 目标仓位可编辑
        if (TextUtils.isEmpty(item.getAimStorageId())) {
            holder.tvAimStorage.setText("");
            // 默认值与当前一致
            holder.tvAimStorage.setHint(item.getComStorageName());
            mShowStorageClear = false;
        } else {
            holder.tvAimStorage.setText(item.getAimStorage());
            mShowStorageClear = true;
        }
        // 显示清空按钮
        if (mShowStorageClear) {
            holder.ivClearStorage.setVisibility(View.VISIBLE);
        } else {
            holder.ivClearStorage.setVisibility(View.GONE);
        }
        // 当前批次号固定
        holder.tvBatch.setText(item.getGoodsBatchName());
        // 目标批次可编辑
        if (TextUtils.isEmpty(item.getAimBatchId())) {
            holder.tvAimBatch.setText("");
            holder.tvAimBatch.setHint(item.getGoodsBatchName());
            mShowBatchClear = false;
        } else {
            holder.tvAimBatch.setText(item.getAimBatch());
            mShowBatchClear = true;
        }
        // 显示清空按钮
        if (mShowBatchClear) {
            holder.ivClearBatch.setVisibility(View.VISIBLE);
        } else {
            holder.ivClearBatch.setVisibility(View.GONE);
        }
        // 当前数量
        holder.tvNumber.setText(item.getNum2());
        // 复用的输入框先移除上一行的监听,避免写入其他行
        if (holder.numberWatcher != null) {
            holder.etNumber.removeTextChangedListener(holder.numberWatcher);
        }
        // 目标数量,可编辑
        if (TextUtils.isEmpty(item.getAimNumber())) {
            // The text is set while no watcher is attached, so this setText writes nothing back
            // into any entity. An empty target shows the hint 1 but stores nothing, so the target
            // number stays empty.
            holder.etNumber.setText("");
            holder.etNumber.setHint("1");
        } else {
            holder.etNumber.setText(item.getAimNumber());
        }

        // 清空库位
        holder.ivClearStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing empties both the name and the id and then notifies the whole list, so
                // setData rebinds and shows the current storage as a hint with the icon hidden.
                mDataList.get(position).setAimStorage("");
                mDataList.get(position).setAimStorageId("");
                mShowStorageClear = false;
                notifyDataSetChanged();
            }
        });
        // 清空批次
        holder.ivClearBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataList.get(position).setAimBatch("");
                mDataList.get(position).setAimBatchId("");
                mShowBatchClear = false;
                notifyDataSetChanged();
            }
        });
        // 点击目标仓库不做处理
        holder.tvAimWarehouse.setOnClickListener(new View.OnClickListener() {
            // The empty listener makes taps on the target warehouse do nothing, so the target
            // warehouse is never chosen from this row.
            @Override
            public void onClick(View v) {
            }
        });
        // 选择库位
        holder.llAimStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only forwards the tap; the entity changes only when the host calls
                // updateItemStorage with the chosen storage.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.updateStorage(position, v);
                }
            }
        });
        // 选择批次
        holder.llAimBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // While batch selection is off, the tap is dropped and the listener is not
                    // called.
                    if (mClickBatch) {
                        mOnItemClickListener.updateBatch(position, v);
                    }
                }
            }
        });
        holder.numberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, including text that is not a number, is stored exactly as
                // typed; deleting all the text stores an empty string rather than the hint.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    // 记录输入内容
                    mDataList.get(position).setAimNumber(s.toString());
                } else {
                    mDataList.get(position).setAimNumber("");
                }
            }
        };
        // Attached last, after the text is set, and kept in the holder so the next bind of this
        // recycled row can remove it.
        holder.etNumber.addTextChangedListener(holder.numberWatcher);
    }

    class ViewHolder {
        public TextView tvWarehouse, tvAimWarehouse;
        public TextView tvStorage;
        public LinearLayout llAimStorage;
        public TextView tvAimStorage;
        public ImageView ivClearStorage;
        public LinearLayout llBatch;
        public TextView tvBatch;
        public LinearLayout llAimBatch;
        public TextView tvAimBatch;
        public ImageView ivClearBatch;
        public TextView tvNumber;
        public EditText etNumber;
        /**
         * The watcher currently attached to etNumber; it is null until the row's first bind.
         */
        public TextWatcher numberWatcher;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener = null;

    /**
     * 数据项的点击事件的监听器
     */
    public interface OnItemClickListener {
        void updateWarehouse(int position, View view);

        void updateStorage(int position, View view);

        void updateBatch(int position, View view);
    }

}
