/*
 * Builds the rows of a stock-detail ListView, with one row per ReserveDetailInfo.ResultData entry.
 * The goods header (name with unit, number, copy icon) appears only on the first row, while every
 * row shows the same goods image. The constructor stores the goods-level fields and looks up the
 * cost-price label once. getView inflates a row or reuses one through ViewHolder, then shows or
 * hides each price, cost and in-transit block from that row's data. Tapping the image opens
 * BannerVideoActivity, a detail link opens ReserveDetailPriceActivity with that row's list, and
 * the name block copies the goods name.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.ReserveDetailInfo;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.CopyUtils;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.app.view.bannervideo.BannerVideoActivity;
import com.solrinix.app.view.bannervideo.VideoMultyItem;
import com.solrinix.zhichengsoft.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReserveDetailAdapter extends BaseAdapter {

    private String goodsName;
    private String goodsNum;

    private String goodsUnitName;
    private ArrayList<VideoMultyItem> imgUrls;

    private String extend8Name;
    private String imgSrc;
    private String imgSrcBig;
    private List<ReserveDetailInfo.ResultData> reserveDetailList;

    private Activity mActivity;

    /**
     * Defaults to hidden; getView shows the in-transit block only when this flag is set and the
     * row's onRoadNum is non-empty and not "0".
     */
    private boolean mShow = false;//显示在途

    /**
     * Label shown before the cost price on every row; the constructor replaces it with the first
     * matching alias's new name, otherwise this default stays.
     */
    private String CostPrice_title = "成本价";

    /**
     * Only affects rows bound after the call; rows already on screen keep their old visibility
     * until the list rebinds them.
     */
    public void setShowJourneyNumber(boolean show){
        mShow = show;
    }

    public ReserveDetailAdapter(Activity activity, String goodsName, String goodsNum,
            String goodsUnitName, String extend8Name, String imgSrc, String imgSrcBig, List<ReserveDetailInfo.ResultData> resultDatas, ArrayList<VideoMultyItem> imgUrls) {
        this.goodsName = goodsName;
        this.goodsNum = goodsNum;
        this.goodsUnitName = goodsUnitName;
        this.extend8Name = extend8Name;
        this.imgSrc = imgSrc;
        this.imgSrcBig = imgSrcBig;
        this.mActivity = activity;
        this.imgUrls = imgUrls;
        // The list is stored by reference, so later changes to it show up on the next bind; a null
        // list makes getCount return 0, so getView never reads it.
        this.reserveDetailList = resultDatas;



        // Scans the alias list for an entry whose name equals the default label and stops at the
        // first match; a null list or no match keeps the default.
        if(Constant.CUSTOMEALIASList != null){
            for(int i = 0 ; i < Constant.CUSTOMEALIASList.size() ; i++){
                if(Constant.CUSTOMEALIASList.get(i).getName().equals("成本价")){
                    CostPrice_title = Constant.CUSTOMEALIASList.get(i).getNewName();
                    break;
                }
            }
        }
    }

    @Override
    public int getCount() {
        if (reserveDetailList != null) {
            return reserveDetailList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0 for every position, so rows can't be read back
        // through the adapter; getView reads reserveDetailList directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A new row inflates item_reserve_detail and caches its view lookups in a ViewHolder
        // stored as the tag; a recycled row reuses that holder, so every block below is set in
        // both branches to clear the previous row's state.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_reserve_detail, null);
            viewHolder.ivGoods = (ImageView) convertView.findViewById(R.id.iv_goods);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.textview);
            viewHolder.extendView = (TextView) convertView.findViewById(R.id.extendview);
            viewHolder.mTextViewGoodsName = (AdaptableTextView) convertView.findViewById(R.id.tv_goods_name);

            viewHolder.tv_goodsNum = (TextView) convertView.findViewById(R.id.tv_goodsNum);

            viewHolder.mTextViewComName = (TextView) convertView.findViewById(R.id.tv_com_name);
            viewHolder.mTextViewBatchName = (TextView) convertView.findViewById(R.id.tv_batch_name);
            viewHolder.mTextViewWarehouseName = (TextView) convertView.findViewById(R.id.tv_warehouse_name);
            viewHolder.mTextViewStorageName = (TextView) convertView.findViewById(R.id.tv_storage_name);
            viewHolder.mExtendName = (TextView)convertView.findViewById(R.id.tv_extend_name);
            viewHolder.mTextViewGoodsNum = (TextView) convertView.findViewById(R.id.tv_goods_num);
            viewHolder.llCostPrice= (LinearLayout) convertView.findViewById(R.id.ll_costPrice);
            viewHolder.tvCostPrice= (TextView) convertView.findViewById(R.id.tv_costPrice);
            viewHolder.llJourneyNumber = (LinearLayout)convertView.findViewById(R.id.item_llJourneyNumber);
            viewHolder.llExtendsname = (LinearLayout)convertView.findViewById(R.id.rl_extendsname);
            viewHolder.tvJourneyNumber= (TextView) convertView.findViewById(R.id.item_tvJourneyNumber);

            viewHolder.ll_price = (LinearLayout) convertView.findViewById(R.id.ll_price);
            viewHolder.item_price = (TextView) convertView.findViewById(R.id.item_price);

            viewHolder.ll_tradePrice = (LinearLayout) convertView.findViewById(R.id.ll_tradePrice);
            viewHolder.item_priceName = (TextView) convertView.findViewById(R.id.item_priceName);
            viewHolder.item_tradePrice = (TextView) convertView.findViewById(R.id.item_tradePrice);

            viewHolder.ll_priceLimit = (LinearLayout) convertView.findViewById(R.id.ll_priceLimit);
            viewHolder.item_priceLimit = (TextView) convertView.findViewById(R.id.item_priceLimit);
            viewHolder.tv_detail_price = (TextView) convertView.findViewById(R.id.tv_detail_price);
            viewHolder.tv_detail_priceLimit = (TextView) convertView.findViewById(R.id.tv_detail_priceLimit);
            viewHolder.tv_costPrice_title = (TextView) convertView.findViewById(R.id.tv_costPrice_title);
            viewHolder.rl_goodsname = (LinearLayout) convertView.findViewById(R.id.rl_goodsname);
            viewHolder.img_copy = (ImageView) convertView.findViewById(R.id.img_copy);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind because a recycled row may come from a list built before the label
        // changed.
        viewHolder.tv_costPrice_title.setText(CostPrice_title+"：");
        // Only row 0 carries the goods header; other rows hide it, so the list reads as one goods
        // with several stock lines.
        if (position == 0) {
            viewHolder.mTextViewGoodsName.setVisibility(View.VISIBLE);
            viewHolder.img_copy.setVisibility(View.VISIBLE);
            viewHolder.tv_goodsNum.setVisibility(View.VISIBLE);
            viewHolder.textView.setVisibility(View.VISIBLE);
            // For example, name "Widget" with unit "box" gives "Widget(box)"; an empty or null
            // unit gives just "Widget".
            if (!TextUtils.isEmpty(goodsUnitName)) {
                viewHolder.mTextViewGoodsName.setText(goodsName + "(" + goodsUnitName + ")");
            } else {
                viewHolder.mTextViewGoodsName.setText(goodsName);
            }
            viewHolder.tv_goodsNum.setText("编号：" + goodsNum);
        } else {
            viewHolder.mTextViewGoodsName.setVisibility(View.GONE);
            viewHolder.img_copy.setVisibility(View.GONE);
            viewHolder.tv_goodsNum.setVisibility(View.GONE);
            viewHolder.textView.setVisibility(View.GONE);
        }


        // 仅 diy_id 为 2017010001 的客户在首行显示拓展字段8
        if (SpUtils.getInstance(mActivity).getString("diy_id", "").equals("2017010001") && position == 0) {
            viewHolder.mExtendName.setVisibility(View.VISIBLE);
            viewHolder.llExtendsname.setVisibility(View.VISIBLE);
            viewHolder.mExtendName.setText(this.extend8Name);
        } else {
            viewHolder.mExtendName.setVisibility(View.GONE);
            viewHolder.llExtendsname.setVisibility(View.GONE);

        }
        // The position is within range because getCount returned this list's size.
        final ReserveDetailInfo.ResultData resultData = reserveDetailList.get(position);
        // The price block appears only for non-empty text that parses to a non-zero value; "0.00"
        // and unparsable text such as "abc" both become 0 through string2double and hide it.
        if (!TextUtils.isEmpty(resultData.getPrice()) && string2double(resultData.getPrice()) != 0) {
            viewHolder.ll_price.setVisibility(View.VISIBLE);
            viewHolder.item_price.setText(resultData.getPrice());
        }else{
            viewHolder.ll_price.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(resultData.getTradePrice()) && string2double(resultData.getTradePrice()) != 0) {
            viewHolder.ll_tradePrice.setVisibility(View.VISIBLE);
            // Uses the row's own price name followed by a colon, falling back to the default
            // wholesale label when that name is empty.
            if (!TextUtils.isEmpty(resultData.getPriceName())) {
                viewHolder.item_priceName.setText(resultData.getPriceName() + "：");
            } else {
                viewHolder.item_priceName.setText("批发价：");
            }
            viewHolder.item_tradePrice.setText(resultData.getTradePrice());
        }else{
            viewHolder.ll_tradePrice.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(resultData.getPriceLimit()) && string2double(resultData.getPriceLimit()) != 0) {
            viewHolder.ll_priceLimit.setVisibility(View.VISIBLE);
            viewHolder.item_priceLimit.setText(resultData.getPriceLimit());
        }else{
            viewHolder.ll_priceLimit.setVisibility(View.GONE);
        }
        // INVISIBLE, unlike GONE, keeps the link's space in the layout when the row has no detail
        // list.
        if((resultData.getDetail() != null) && (resultData.getDetail().size()>0)){
            viewHolder.tv_detail_price.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tv_detail_price.setVisibility(View.INVISIBLE);
        }
        if((resultData.getDetailLimit() != null) && (resultData.getDetailLimit().size()>0)){
            viewHolder.tv_detail_priceLimit.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tv_detail_priceLimit.setVisibility(View.INVISIBLE);
        }

        // Every row loads the same goods-level imgSrc, passing R.drawable.iv_good_defult along
        // with it.
        GlideLoader.getInstance().loadImage(viewHolder.ivGoods, imgSrc, R.drawable.iv_good_defult);
        // Listeners are recreated on each bind so they capture this row's final resultData rather
        // than whichever row last used the recycled view.
        viewHolder.ivGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A single entry whose URL is the literal text "null" means there is nothing to
                // show, so the tap is ignored.
                if (imgUrls.size() == 1 && "null".equals(imgUrls.get(0).getUrl())) {
                    return;
                }
                Intent intent = new Intent(mActivity, BannerVideoActivity.class);
                intent.putExtra("imgUrls", imgUrls);
                mActivity.startActivity(intent);
            }
        });
        viewHolder.tv_detail_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(resultData.getDetail().size()>0){
                    Log.e("hel", "onClick:item_price ");
                    Intent intent = new Intent(mActivity, ReserveDetailPriceActivity.class);
                    // The list is cast to Serializable for the extra; ReserveDetailPriceActivity
                    // reads it back under the same "resultData" key.
                    intent.putExtra("resultData", (Serializable) resultData.getDetail());
                    mActivity.startActivity(intent);
                }

            }
        });
        viewHolder.tv_detail_priceLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(resultData.getDetailLimit().size()>0){
                    Log.e("hel", "onClick:item_priceLimit ");
                    Intent intent = new Intent(mActivity, ReserveDetailPriceActivity.class);
                    // Uses the same key as the price-detail link, so one activity shows either
                    // list.
                    intent.putExtra("resultData", (Serializable) resultData.getDetailLimit());
                    mActivity.startActivity(intent);
                }
            }
        });
        viewHolder.rl_goodsname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the goods-level name, which is the same for every row.
                CopyUtils.copy(mActivity,goodsName);
            }
        });
        // Unlike the other prices, zero is not filtered here: any non-empty text, including "0",
        // is shown.
        if(!TextUtils.isEmpty(resultData.getCostPrice())){
            viewHolder.llCostPrice.setVisibility(View.VISIBLE);
            viewHolder.tvCostPrice.setText(resultData.getCostPrice());
        }else{
            viewHolder.llCostPrice.setVisibility(View.GONE);
        }
        // The comparison is on text, so "0" hides the block but "0.0" still shows it.
        if(mShow && !TextUtils.isEmpty(resultData.getOnRoadNum()) && !"0".equals(resultData.getOnRoadNum())){
            viewHolder.llJourneyNumber.setVisibility(View.VISIBLE);
            viewHolder.tvJourneyNumber.setText(resultData.getOnRoadNum());
        }else{
            viewHolder.llJourneyNumber.setVisibility(View.GONE);
        }
        // These five fields are set on every row without any emptiness check.
        viewHolder.mTextViewComName.setText(resultData.getComName());//经营部
        viewHolder.mTextViewBatchName.setText(resultData.getGoodsBatchName());//批号
        viewHolder.mTextViewWarehouseName.setText(resultData.getComWarehouseName());//仓库
        viewHolder.mTextViewStorageName.setText(resultData.getComStorageName());//货位
        viewHolder.mTextViewGoodsNum .setText(resultData.getNum2());//数量
        return convertView;
    }


    /**
     * Holds the findViewById results for one inflated row, so recycled rows skip the lookups.
     */
    static class ViewHolder {
        public ImageView ivGoods;
        public TextView textView;
        public TextView extendView;
        public TextView tv_goodsNum;
        public TextView tvCostPrice;
        public AdaptableTextView mTextViewGoodsName;
        public LinearLayout llJourneyNumber;
        public TextView tvJourneyNumber;

        public TextView mTextViewComName;//经营部
        public TextView mTextViewBatchName;//批号
        public TextView mTextViewWarehouseName;//仓库
        public TextView mTextViewStorageName;//货位
        public TextView mExtendName; // 拓展字段8
        public TextView mTextViewGoodsNum;//数量

        public TextView item_price;
        public LinearLayout ll_price;


        public TextView item_priceName;
        public TextView item_tradePrice;
        public LinearLayout ll_tradePrice;


        public TextView item_priceLimit;
        public LinearLayout ll_priceLimit;

        public TextView tv_detail_price;
        public TextView tv_detail_priceLimit;

        public TextView tv_costPrice_title;
        public LinearLayout rl_goodsname;
        public ImageView img_copy;
        public LinearLayout llCostPrice;
        public LinearLayout llExtendsname;
    }

    /**
     * Any parse failure, including null (NullPointerException) or blank text, returns 0.0, which
     * the price checks treat as hidden; for example, "12.5" gives 12.5 and "abc" gives 0.0.
     */
    public double string2double(String str) {
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            return 0.0;
        }
    }
}
