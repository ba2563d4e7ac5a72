/*
 * Renders one card per contract summary, with a header and totals row above a nested
 * NoScrollListView filled from the entity's details by a fresh ContractChildAdapter. mShowType
 * chooses between two header layouts: the "Four" views for a single grouping such as brand or one
 * extension field, and the plain views for paired groupings such as brand plus spec. mShowNum
 * switches every figure between quantities and money, and it is passed down to the child adapter
 * along with the show type. Clicks on the card or on any child row report the card's position
 * through the same listener.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.ContractListBean;
import com.solrinix.app.utils.NoScrollListView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面合同查询适列表适配器
 **/

public class ContractAdapter extends BaseAdapter {
    /**
     * Reassigned on every getView call, so it only holds the child adapter of the most recently
     * drawn card.
     */
    private ContractChildAdapter mAdapter;

    private Context mContext;
    private List<ContractListBean.DataEntity> mDataList;

    /**
     * Show-type codes for setShowType and the child adapter; getView compares mShowType against
     * them by value, so each must stay distinct.
     */
    public static int SHOW_BRAND = 1;
    public static int SHOW_INCH = 2;
    public static int SHOW_BRAND_INCH = 3;
    public static int SHOW_BRAND_SPECS = 4;

    public static int SHOW_EXTEND2 = 5;
    public static int SHOW_EXTEND3 = 6;
    public static int SHOW_EXTEND4 = 7;
    public static int SHOW_EXTEND5 = 8;
    public static int SHOW_EXTEND6 = 9;
    public static int SHOW_EXTEND7 = 10;
    public static int SHOW_EXTEND8 = 11;
    public static int SHOW_EXTEND10 = 12;
    public static int SHOW_EXTEND1 = 13;
    public static int SHOW_TYPE = 14;
    public static int SHOW_TYPE_EXTEND1 = 15;
    public static int SHOW_TYPE_EXTEND2 = 16;
    public static int SHOW_TYPE_EXTEND3 = 17;

    public static int SHOW_TYPE_EXTEND6 = 18;

    /**
     * Starts as SHOW_BRAND, which selects the single-grouping "Four" layout.
     */
    private int mShowType = SHOW_BRAND;
    /**
     * When false, the name slot shows the salesperson instead of the client.
     */
    private boolean mShowClient = false;
    private boolean mShowNum = true;


    /**
     * Hides the whole name row, independent of mShowClient, which only decides whose name fills
     * it.
     */
    private boolean isClinetVisible = true; //客户姓名是否显示

    public boolean isClinetVisible() {
        return isClinetVisible;
    }

    public void setClinetVisible(boolean clinetVisible) {
        // Like setmShowNum and setShowClient, this does not refresh the list; the value applies on
        // the next getView.
        isClinetVisible = clinetVisible;
    }

    public ContractAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
    }

    public List<ContractListBean.DataEntity> getDataList() {
        return mDataList;
    }

    public void setDataList(List<ContractListBean.DataEntity> dataList) {
        // Appends to the current rows; call clear first to replace them.
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public int getShowType() {
        return mShowType;
    }

    public void setShowType(int type) {
        mShowType = type;
        // Refreshes at once because the show type decides both the layout branch and the labels of
        // every card.
        notifyDataSetChanged();
    }

    public boolean ismShowNum() {
        return mShowNum;
    }

    public void setmShowNum(boolean showNum) {
        mShowNum = showNum;
    }

    public boolean isShowClient() {
        return mShowClient;
    }

    public void setShowClient(boolean showClient) {
        mShowClient = showClient;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public ContractListBean.DataEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // convertView is overwritten with a newly inflated row on every call, so no view state
        // carries over between positions.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contract, null);
        holder.tvDescribe = (TextView) convertView.findViewById(R.id.item_tvDescribe);
        holder.tvName = (TextView) convertView.findViewById(R.id.item_tvName);
        holder.llTitleFour = (LinearLayout) convertView.findViewById(R.id.item_llTitleFour);
        holder.llTitle = (LinearLayout) convertView.findViewById(R.id.item_llTitle);
        holder.llTotalFour = (LinearLayout) convertView.findViewById(R.id.item_llTotalFour);
        holder.llTotal = (LinearLayout) convertView.findViewById(R.id.item_llTotal);
        holder.lvContract = (NoScrollListView) convertView.findViewById(R.id.item_lvContract);
        holder.tvTypeFour = (TextView) convertView.findViewById(R.id.item_tvTypeFour);
        holder.tvType = (TextView) convertView.findViewById(R.id.item_tvType);
        holder.tvMold = (TextView) convertView.findViewById(R.id.item_tvMold);
        holder.tvTotalNumFour = (TextView) convertView.findViewById(R.id.item_tvTotalNumFour);
        holder.tvFinishNumFour = (TextView) convertView.findViewById(R.id.item_tvFinishNumFour);
        holder.tvRatioFour = (TextView) convertView.findViewById(R.id.item_tvRatioFour);
        holder.tvTotalNum = (TextView) convertView.findViewById(R.id.item_tvTotalNum);
        holder.tvFinishNum = (TextView) convertView.findViewById(R.id.item_tvFinishNum);
        holder.tvRatio = (TextView) convertView.findViewById(R.id.item_tvRatio);
        holder.tvNumInfoFour = (TextView) convertView.findViewById(R.id.item_tvNumInfoFour);
        holder.tvFinishInfoFour = (TextView) convertView.findViewById(R.id.item_tvFinishInfoFour);
        holder.tvNumInfo = (TextView) convertView.findViewById(R.id.item_tvNumInfo);
        holder.tvFinishInfo = (TextView) convertView.findViewById(R.id.item_tvFinishInfo);

        holder.ll_clinet_name = (LinearLayout) convertView.findViewById(R.id.ll_clinet_name);
        final ContractListBean.DataEntity entity = mDataList.get(position);


        if (isClinetVisible == true) {
            holder.ll_clinet_name.setVisibility(View.VISIBLE);
        } else {
            holder.ll_clinet_name.setVisibility(View.GONE);
        }

        if (mShowClient) {
            holder.tvDescribe.setText("客户: ");
            holder.tvName.setText(entity.getClientName());
        } else {
            holder.tvDescribe.setText("业务员: ");
            holder.tvName.setText(entity.getPersonnelName());
        }

        // Twelve single-grouping codes take the "Four" header and totals. SHOW_BRAND_INCH,
        // SHOW_BRAND_SPECS, the four SHOW_TYPE_EXTEND codes and any unknown value fall through to
        // the two-column layout.
        if (mShowType == SHOW_INCH || mShowType == SHOW_BRAND
                || mShowType == SHOW_EXTEND1
                || mShowType == SHOW_EXTEND2
                || mShowType == SHOW_EXTEND3
                || mShowType == SHOW_EXTEND4
                || mShowType == SHOW_EXTEND5
                || mShowType == SHOW_EXTEND6
                || mShowType == SHOW_EXTEND7
                || mShowType == SHOW_EXTEND8
                || mShowType == SHOW_EXTEND10
                || mShowType == SHOW_TYPE) {
            holder.llTitleFour.setVisibility(View.VISIBLE);
            holder.llTitle.setVisibility(View.GONE);
            holder.llTotalFour.setVisibility(View.VISIBLE);
            holder.llTotal.setVisibility(View.GONE);

            // Each code admitted by the condition above has its own column-label branch here.
            if (mShowType == SHOW_TYPE) {
                holder.tvTypeFour.setText("类型");
            } else if (mShowType == SHOW_BRAND) {
                holder.tvTypeFour.setText("品牌");
            } else if (mShowType == SHOW_INCH) {
                holder.tvTypeFour.setText("口寸");
            } else if (mShowType == SHOW_EXTEND1) {
                holder.tvTypeFour.setText("商品扩展1");
            } else if (mShowType == SHOW_EXTEND2) {
                holder.tvTypeFour.setText("商品扩展2");
            } else if (mShowType == SHOW_EXTEND3) {
                holder.tvTypeFour.setText("商品扩展3");
            } else if (mShowType == SHOW_EXTEND4) {
                holder.tvTypeFour.setText("商品扩展4");
            } else if (mShowType == SHOW_EXTEND5) {
                holder.tvTypeFour.setText("商品扩展5");
            } else if (mShowType == SHOW_EXTEND6) {
                holder.tvTypeFour.setText("商品扩展6");
            } else if (mShowType == SHOW_EXTEND7) {
                holder.tvTypeFour.setText("商品扩展7");
            } else if (mShowType == SHOW_EXTEND8) {
                holder.tvTypeFour.setText("商品扩展8");
            } else if (mShowType == SHOW_EXTEND10) {
                holder.tvTypeFour.setText("商品扩展10");
            }

            // Quantity and money modes fill the same three views; only the labels and the entity
            // getters differ.
            if (mShowNum) {
                holder.tvNumInfoFour.setText("合同数量");
                holder.tvFinishInfoFour.setText("完成数量");
                holder.tvTotalNumFour.setText(entity.getSumContractNum());
                holder.tvFinishNumFour.setText(entity.getSumFinishNum());
                // A ratio that is null or the literal text "null" shows as 0.00%; otherwise the
                // string gets a percent sign, e.g. "45.5" becomes "45.5%".
                if (entity.getBilv4SumNum() == null || entity.getBilv4SumNum().equals("null")) {
                    holder.tvRatioFour.setText("0.00%");
                } else {
                    holder.tvRatioFour.setText(entity.getBilv4SumNum() + "%");
                }

            } else {

                holder.tvNumInfoFour.setText("合同金额");
                holder.tvFinishInfoFour.setText("完成金额");
                holder.tvTotalNumFour.setText(entity.getSumContractMoney());
                holder.tvFinishNumFour.setText(entity.getSumFinishMoney());
                if (entity.getBilv4SumMoney() == null || entity.getBilv4SumMoney().equals("null")) {
                    holder.tvRatioFour.setText("0.00%");
                } else {
                    holder.tvRatioFour.setText(entity.getBilv4SumMoney() + "%");
                }

            }

        } else {
            holder.llTitleFour.setVisibility(View.GONE);
            holder.llTitle.setVisibility(View.VISIBLE);
            holder.llTotalFour.setVisibility(View.GONE);
            holder.llTotal.setVisibility(View.VISIBLE);

            // Type-plus-extension codes pair a type column with the numbered extension, and
            // SHOW_BRAND_INCH pairs brand with size.
            if (mShowType == SHOW_TYPE_EXTEND1) {
                holder.tvType.setText("类型");
                holder.tvMold.setText("扩展1");
            } else if (mShowType == SHOW_TYPE_EXTEND2) {
                holder.tvType.setText("类型");
                holder.tvMold.setText("扩展2");
            } else if (mShowType == SHOW_TYPE_EXTEND3) {
                holder.tvType.setText("类型");
                holder.tvMold.setText("扩展3");
            } else if (mShowType == SHOW_TYPE_EXTEND6) {
                holder.tvType.setText("类型");
                holder.tvMold.setText("扩展6");
            } else if (mShowType == SHOW_BRAND_INCH) {
                holder.tvType.setText("品牌");
                holder.tvMold.setText("口寸");
            } else {
                holder.tvType.setText("品牌");
                holder.tvMold.setText("规格");
            }

            if (mShowNum) {
                holder.tvNumInfo.setText("合同数量");
                holder.tvFinishInfo.setText("完成数量");
                holder.tvTotalNum.setText(entity.getSumContractNum());
                holder.tvFinishNum.setText(entity.getSumFinishNum());
                holder.tvRatio.setText(entity.getBilv4SumNum()+ "%");
            } else {
                holder.tvNumInfo.setText("合同金额");
                holder.tvFinishInfo.setText("完成金额");
                holder.tvTotalNum.setText(entity.getSumContractMoney());
                holder.tvFinishNum.setText(entity.getSumFinishMoney());
                holder.tvRatio.setText(entity.getBilv4SumMoney()+ "%");
            }
        }

        // The child list is rebuilt for every card, so each nested list reflects only this
        // entity's details.
        mAdapter = new ContractChildAdapter(mContext);
        holder.lvContract.setAdapter(mAdapter);
        // The show type and number mode reach the child only when details exist; an entity with
        // none leaves the nested list empty.
        if (mDataList.get(position).getDetails() != null && mDataList.get(position).getDetails().size() > 0) {
            mAdapter.setShowType(mShowType);
            mAdapter.setmShowNum(mShowNum);
            mAdapter.setDataList(mDataList.get(position).getDetails());
        }
        // A tap on any child row is reported with the card's position; childPosition is not passed
        // on.
        mAdapter.setOnItemClickListener(new ContractChildAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int childPosition) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });

        // Tapping the card itself reports the same position, so the listener cannot tell card taps
        // from child taps by index.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(view, position);
                }
            }
        });

        return convertView;
    }

    /**
     * Groups the views found in getView; the "Four" fields belong to the single-grouping layout
     * and the others to the two-column layout.
     */
    class ViewHolder {
        TextView tvDescribe;
        TextView tvName;
        LinearLayout llTitleFour;
        LinearLayout llTitle;
        LinearLayout llTotalFour;
        LinearLayout llTotal;
        NoScrollListView lvContract;//合同详情
        private LinearLayout ll_clinet_name;

        //type="four"
        TextView tvTypeFour;//品牌
        TextView tvType;//品牌
        TextView tvMold;//规格
        TextView tvTotalNumFour;//合同数量
        TextView tvFinishNumFour;//完成数量
        TextView tvRatioFour;//比率
        TextView tvTotalNum;//合同数量
        TextView tvFinishNum;//完成数量
        TextView tvRatio;//比率
        TextView tvNumInfoFour;
        TextView tvFinishInfoFour;
        TextView tvNumInfo;
        TextView tvFinishInfo;
    }

    public interface OnItemClickListener {
        public void onClick(View view, int position);
    }

    /**
     * Shared by card clicks and child-row clicks; while it is null, taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
