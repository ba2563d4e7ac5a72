/*
 * Backs a list of goods rows. It holds GoodBean items, and getView builds each row from one bean,
 * choosing which price, promotion, countdown, stock, warehouse and batch panels are visible from
 * bean fields and from the global flags Constant.SHOWCOMEWAREHOUSE and
 * Constant.ISSHOWESTIMATEDPRICE. Check state and buy counts are stored on the beans themselves, so
 * getCheckNumber and getCheckPrice read the same objects the rows display. Most mutating methods
 * call notifyDataSetChanged to redraw; setDataList and setDiyId do not. Row clicks are only
 * forwarded to the OnItemClickListener with the row position, and the adapter changes no data on a
 * click.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrinix.app.client.bean.GoodsBean.GoodBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class QuickOrederAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Shared by every method and read by position. After setDataList it is the caller's own list
     * object, so clear and remove here also change that list.
     */
    private List<GoodBean> mDataList;
    /**
     * While this is null, every click in getView is ignored.
     */
    private OnItemClickListener mItemListener = null;
    /**
     * Picks between the two stock label layouts in getView. Set by setDiyId, which does not
     * redraw, so it only affects rows built after the next redraw.
     */
    private boolean isDiyId0115;

    /**
     * Starts with an empty list so getCount and the totals return zero before any data is set.
     */
    public QuickOrederAdapter(Context mContext) {
        this.mContext = mContext;
        mDataList = new ArrayList<>();
    }

    public List<GoodBean> getDataList() {
        return mDataList;
    }

    /**
     * Keeps the given reference without copying it and without redrawing. Call
     * notifyDataSetChanged or a mutating method afterwards so the list shows the new data.
     */
    public void setDataList(List<GoodBean> dataList) {
        mDataList = dataList;
    }

    /**
     * Returns a new list that holds the same bean objects, in list order, so changes to those
     * beans show in the adapter. The result is empty when nothing is checked.
     */
    public List<GoodBean> getCheckDataList() {
        List<GoodBean> goodBeanList = new ArrayList<>();
        for (int position = 0; position < mDataList.size(); position ++) {
            if (mDataList.get(position).isCheckFlag()) {
                goodBeanList.add(mDataList.get(position));
            }
        }
        return goodBeanList;
    }

    /**
     * Unlike setBuyNumber, this writes any value, including zero or negative ones, with no
     * lower-bound check. An out-of-range position throws from the list.
     */
    public void updateItem(int position, int text) {
        mDataList.get(position).setBuyNumber(text);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Shifts the later rows down by one. Listeners built earlier still hold their old positions
     * until the redraw rebuilds every row.
     */
    public void remove(int position) {
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list, because the loop never finds an unchecked bean.
     */
    public boolean isCheckAll() {
        for (int position = 0; position < mDataList.size(); position ++) {
            if (! mDataList.get(position).isCheckFlag()) {
                return false;
            }
        }
        return true;
    }

    public void setCheckAll(boolean isChecked) {
        for (int position = 0; position < mDataList.size(); position ++) {
            mDataList.get(position).setCheckFlag(isChecked);
        }
        notifyDataSetChanged();
    }

    public void setCheck(int position, boolean isChecked) {
        mDataList.get(position).setCheckFlag(isChecked);
        notifyDataSetChanged();
    }

    public boolean getCheck(int position) {
        return mDataList.get(position).isCheckFlag();
    }

    /**
     * Counts below 1 are silently dropped with no redraw, so a reduce action cannot take an item
     * under one through this method.
     */
    public void setBuyNumber(int position, int buyNumber) {
        if (buyNumber < 1) {
            return;
        }
        mDataList.get(position).setBuyNumber(buyNumber);
        notifyDataSetChanged();
    }

    public void setDiyId(boolean isDiyId0115) {
        this.isDiyId0115 = isDiyId0115;
    }


    public int getBuyNumber(int position) {
        return mDataList.get(position).getBuyNumber();
    }

    /**
     * Sums the buy counts of the checked beans, not the number of checked rows. For example,
     * checked beans with counts 2 and 3 give 5.
     */
    public int getCheckNumber() {
        int checkNumber = 0;
        for (int position = 0; position < mDataList.size(); position ++) {
            if (mDataList.get(position).isCheckFlag()) {
                checkNumber += mDataList.get(position).getBuyNumber();
            }
        }
        return checkNumber;
    }



    /**
     * For each checked bean, it multiplies the buy count by the price string with ComputeUtil.mul
     * and then adds the result to the running total with ComputeUtil.add, passing both through
     * their string forms. For example, 3 items at "2.5" add 7.5.
     */
    public double getCheckPrice() {
        double checkPrice = 0d;
        for (int position = 0; position < mDataList.size(); position ++) {
            if (mDataList.get(position).isCheckFlag()) {
                double total = ComputeUtil.mul(String.valueOf(mDataList.get(position).getBuyNumber()),mDataList.get(position).getPrice());
                checkPrice = ComputeUtil.add(String.valueOf(checkPrice),String.valueOf(total));
            }
        }
        return checkPrice;
    }

    /**
     * Ignores its argument and only asks the list to redraw.
     */
    public void setDate(int i){
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public GoodBean getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * Filled anew on every getView call and never stored on the view, so it only lives for the
     * duration of building one row.
     */
    class ViewHolder {
        ImageView ivIcon, cbCheck;
        TextView tvName, tvOldPrice, tvPrice/*商品价格*/, tvGoodsNmuber//选择的数量
                , tvReduce/*-*/, tvAdd;/*+*/
        LinearLayout ll_house_batch;
        RelativeLayout rl_Check;
        public TextView txt_bendikucun,txt_bendiNum;
        public LinearLayout ll_waidi;
        public TextView tv_waidikucun,tv_waidiNum;
        public LinearLayout ll_weidenumber;
        //待提
        LinearLayout ll_moveoutComeWarehouseId;
        TextView item_moveoutComeWarehouseId;
        public TextView textViewStatus;

        public LinearLayout llGoodsNum;
        public  TextView textViewGoodsNum;
        LinearLayout ll_coupon;
        TextView tv_coupon_title;
        TextView tv_coupon_content;
        //批次
        LinearLayout ll_goodsBatch;
        TextView item_goodsBatch;

        TextView tv_buy_small;
        TextView tv_buy_big;
        LinearLayout ll_buy_big,ll_buy_small;

        TextView item_estimatedPrice;

        TextView tvState;
        TextView tvDay;
        TextView tvTextDay;
        TextView tvHour;
        TextView tvMinutes;
        TextView tvSeconds;
        TextView tvDescribe;
        LinearLayout llHead;

        // 数量
        LinearLayout ll_num;
        LinearLayout ll_num2;
        TextView item_tvGoodsNmuber2;

        LinearLayout ll_cx;
        TextView tv_gift;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a fresh row and looks up every view again, so nothing carries over
        // from a recycled view. As a result, any view this method leaves untouched keeps its
        // layout default.
        final ViewHolder holder = new ViewHolder();

        convertView = LayoutInflater.from(mContext).inflate(
                R.layout.item_quick_order, null);

        holder.ivIcon = (ImageView) convertView.findViewById(R.id.item_ivIcon);//商品Icon
        holder.tvName = (TextView) convertView.findViewById(R.id.item_tvName);//商品名称
        //外地标志
        holder.tv_waidikucun = (TextView) convertView.findViewById(R.id.tv_waidikucun);//库存
        holder.tv_waidiNum = (TextView) convertView.findViewById(R.id.tv_waidiNum);//库存
        //本地数量
        holder.ll_weidenumber = (LinearLayout) convertView.findViewById(R.id.ll_weidenumber);
        holder.txt_bendikucun = (TextView) convertView.findViewById(R.id.txt_bendikucun);//库存
        holder.txt_bendiNum = (TextView) convertView.findViewById(R.id.txt_bendiNum);//数量

        holder.textViewStatus = (TextView) convertView.findViewById(R.id.tv_clientreserve);
        holder.ll_waidi = (LinearLayout) convertView.findViewById(R.id.ll_waidi);
        holder.tvPrice = (TextView) convertView.findViewById(R.id.item_tvPrice);//商品本价；
        holder.tvOldPrice = (TextView) convertView.findViewById(R.id.item_tvOldPrice);             //商品原价；
        holder.tvReduce = (TextView) convertView.findViewById(R.id.item_tvReduce);              //减；
        holder.tvGoodsNmuber = (TextView) convertView.findViewById(R.id.item_tvGoodsNmuber);//商品数量；
        holder.tvAdd = (TextView) convertView.findViewById(R.id.item_tvAdd);//商品增加
        holder.cbCheck = (ImageView) convertView.findViewById(R.id.item_cbCheck);           //item中的checkbox选框;
        holder.rl_Check = (RelativeLayout) convertView.findViewById(R.id.rl_Check);

        //待提仓库
        holder.ll_moveoutComeWarehouseId = (LinearLayout) convertView.findViewById(R.id.ll_moveoutComeWarehouseId);
        //仓库批次
        holder.ll_house_batch = (LinearLayout) convertView.findViewById(R.id.ll_house_batch);
        holder.item_moveoutComeWarehouseId = (TextView) convertView.findViewById(R.id.item_moveoutComeWarehouseId);
        holder.textViewGoodsNum = (TextView) convertView.findViewById(R.id.tv_clientgoodNum);
        holder.llGoodsNum = (LinearLayout) convertView.findViewById(R.id.ll_clientgoodsNum);

        holder.ll_coupon = (LinearLayout) convertView.findViewById(R.id.ll_coupon);
        holder.tv_coupon_title = (TextView) convertView.findViewById(R.id.tv_coupon_title);
        holder.tv_coupon_content = (TextView) convertView.findViewById(R.id.tv_coupon_content);

        holder.ll_goodsBatch = (LinearLayout) convertView.findViewById(R.id.ll_goodsBatch);
        holder.item_goodsBatch = (TextView) convertView.findViewById(R.id.item_goodsBatch);

        holder.ll_buy_small = (LinearLayout) convertView.findViewById(R.id.ll_buy_small);
        holder.tv_buy_small = (TextView) convertView.findViewById(R.id.tv_buy_small);
        holder.ll_buy_big = (LinearLayout) convertView.findViewById(R.id.ll_buy_big);
        holder.tv_buy_big = (TextView) convertView.findViewById(R.id.tv_buy_big);

        holder.item_estimatedPrice = (TextView) convertView.findViewById(R.id.item_estimatedPrice);

        holder.llHead = (LinearLayout) convertView.findViewById(R.id.item_llHead);
        holder.tvState = (TextView) convertView.findViewById(R.id.item_tvState);
        holder.tvDescribe = (TextView) convertView.findViewById(R.id.item_tvDescribe);
        holder.tvDay = (TextView) convertView.findViewById(R.id.item_tvDay);
        holder.tvTextDay = (TextView) convertView.findViewById(R.id.item_tvTextDay);
        holder.tvHour = (TextView) convertView.findViewById(R.id.item_tvHour);
        holder.tvMinutes = (TextView) convertView.findViewById(R.id.item_tvMinutes);
        holder.tvSeconds = (TextView) convertView.findViewById(R.id.item_tvSeconds);

        holder.ll_num = (LinearLayout) convertView.findViewById(R.id.ll_num);
        holder.ll_num2 = (LinearLayout) convertView.findViewById(R.id.ll_num2);
        holder.item_tvGoodsNmuber2 = (TextView) convertView.findViewById(R.id.item_tvGoodsNmuber2);

        holder.ll_cx = (LinearLayout) convertView.findViewById(R.id.ll_cx);
        holder.tv_gift = (TextView) convertView.findViewById(R.id.tv_gift);


        final GoodBean bean = mDataList.get(position);

        // A non-empty limit-policy sign turns on the purchase-limit labels and the countdown
        // header. Otherwise, both limit panels and the header are hidden.
        if(!TextUtils.isEmpty(bean.getLimitClientSalesPolicyPriceSign())){
            holder.tv_buy_big.setText(bean.getLimitClientSalesPolicyMaxNum() + bean.getGoodsUnitName());
            holder.tv_buy_small.setText(bean.getLimitClientSalesPolicyMinNum() + bean.getGoodsUnitName());
            // The minimum label is shown only when the parsed minimum is above 1. In this branch,
            // ll_buy_big is left at its layout default visibility.
            if(Mutils.string2int(bean.getLimitClientSalesPolicyMinNum()) <= 1){
                holder.ll_buy_small.setVisibility(View.GONE);
            }else{
                holder.ll_buy_small.setVisibility(View.VISIBLE);
            }

            holder.llHead.setVisibility(View.VISIBLE);
            // The header text is chosen by a substring match on the bean state. Any state that
            // matches neither phrase, including an empty one, falls through to the ended text.
            if(!TextUtils.isEmpty(bean.getmState()) && bean.getmState().contains("抢购中")){
                holder.tvState.setText("抢购中 先下单先得哦");
                holder.tvDescribe.setText("距结束");
            }else if(!TextUtils.isEmpty(bean.getmState()) && bean.getmState().contains("即将开抢")){
                holder.tvState.setText("即将开抢 先下单先得哦");
                holder.tvDescribe.setText("距开始");
            }else{
                holder.tvState.setText("抢购结束 先下单先得哦");
                holder.tvDescribe.setText("已结束");
            }


            //时间
            int second = bean.getmTime();
            // The remaining seconds are split into zero-padded day, hour, minute and second parts.
            // For example, 90061 gives day 90061/3600/24 = 1, hour 25%24 = 1, minute 61/60 = 1 and
            // second 61%60 = 1, shown as "01" each. Zero or negative input keeps every part at
            // "00".
            String day = "00",hour = "00",minute = "00",seconds = "00";
            if(second>0){
                day = second/3600/24 > 9? second/3600/24+"":"0"+second/3600/24;
                hour = (second/3600)%24 > 9 ?  ((second/3600)%24) +"":"0"+((second/3600)%24);
                minute = (second%3600)/60 > 9 ? (second%3600)/60+"":"0"+(second%3600)/60;
                seconds = second%3600%60 > 9 ? second%3600%60+"":"0"+second%3600%60;
            }
            // When the day part is "00", the day number and its label are hidden, so only the
            // hour, minute and second parts show.
            if("00".equals(day)){
                holder.tvDay.setVisibility(View.GONE);
                holder.tvTextDay.setVisibility(View.GONE);
            }else{
                holder.tvDay.setText(day);
                holder.tvDay.setVisibility(View.VISIBLE);
                holder.tvTextDay.setVisibility(View.VISIBLE);
            }
            holder.tvHour.setText(hour);
            holder.tvMinutes.setText(minute);
            holder.tvSeconds.setText(seconds);

        }else{
            holder.ll_buy_small.setVisibility(View.GONE);
            holder.ll_buy_big.setVisibility(View.GONE);
            holder.llHead.setVisibility(View.GONE);
        }



        if(bean.isCheckFlag()){
            // For a checked row, the ll_num group shows only when the warehouse flag is not "1"
            // and the bean has no batch list. Otherwise, ll_num2 and the ll_house_batch panel show
            // instead. Unchecked rows hide all three.
            if(!"1".equals(Constant.SHOWCOMEWAREHOUSE) && (bean.getGoodsBatchSorts() == null || bean.getGoodsBatchSorts().size() <=0)){
                holder.ll_num.setVisibility(View.VISIBLE);
                holder.ll_num2.setVisibility(View.GONE);
            }else {
                holder.ll_num.setVisibility(View.GONE);
                holder.ll_num2.setVisibility(View.VISIBLE);
            }



            if(!"1".equals(Constant.SHOWCOMEWAREHOUSE) && (bean.getGoodsBatchSorts() == null || bean.getGoodsBatchSorts().size() <=0)){
                holder.ll_house_batch.setVisibility(View.GONE);
            }else{
                holder.ll_house_batch.setVisibility(View.VISIBLE);
            }

        }else{
            holder.ll_num.setVisibility(View.GONE);
            holder.ll_num2.setVisibility(View.GONE);
            holder.ll_house_batch.setVisibility(View.GONE);
        }

        // The second count label mirrors the same buy number as tvGoodsNmuber below.
        holder.item_tvGoodsNmuber2.setText(""+bean.getBuyNumber());



        // The estimated price shows only when the global flag is "1", the value is non-empty and
        // it differs numerically from the price. Because of that numeric check, "10" and "10.00"
        // count as equal and stay hidden.
        if ("1".equals(Constant.ISSHOWESTIMATEDPRICE)  && !TextUtils.isEmpty(bean.getEstimatedPrice()) && Mutils.string2double(bean.getPrice())!= Mutils.string2double(bean.getEstimatedPrice())) {
            holder.item_estimatedPrice.setVisibility(View.VISIBLE);
            holder.item_estimatedPrice.setText("预估到手价￥"+bean.getEstimatedPrice());
        }else {
            holder.item_estimatedPrice.setVisibility(View.GONE);
        }



        //订单提货仓库
        if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
            holder.ll_moveoutComeWarehouseId.setVisibility(View.VISIBLE);
            // The hint appears only while no warehouse id is set. Otherwise, it is cleared, and
            // the name text shows instead.
            holder.item_moveoutComeWarehouseId.setHint(TextUtils.isEmpty(bean.getMoveoutComeWarehouseId())?"请选择仓库":"");
            holder.item_moveoutComeWarehouseId.setText(bean.getMoveoutComeWarehouseName());
        } else {
            holder.ll_moveoutComeWarehouseId.setVisibility(View.GONE);
        }

        // The batch row appears only when the bean has at least one batch option. The hint prompts
        // for a choice until a batch value is set.
        if(bean.getGoodsBatchSorts() != null && bean.getGoodsBatchSorts().size() >0){
            holder.ll_goodsBatch.setVisibility(View.VISIBLE);
            holder.item_goodsBatch.setHint(TextUtils.isEmpty(bean.getGoodsBatchSort())?"请选择批次":"");
            holder.item_goodsBatch.setText(bean.getGoodsBatchSort());
        }else{
            holder.ll_goodsBatch.setVisibility(View.GONE);
        }

        //赠
        if(!TextUtils.isEmpty(bean.getGiftId())){
            holder.ll_cx.setVisibility(View.VISIBLE);
            // Falls back to the unit 件 when the gift unit is empty.
            String unit = TextUtils.isEmpty(bean.getGiftUnit()) ? "件" : bean.getGiftUnit() ;
            holder.tv_gift.setText(bean.getGiftName() + "   " + bean.getGiftNum()+ unit);
        }else{
            holder.ll_cx.setVisibility(View.GONE);
        }

        //商品图片
        String base_url = SpUtils.getInstance(mContext).getString("base_url", null);

        // A null new image path builds the URL from the old path and appends the stored token as a
        // query part. An empty new path passes the fixed value "a" to the loader, and a non-empty
        // one is joined to the stored base URL.
        String imgSrc = "";
        if(bean.getNewImgSrc() == null){
                imgSrc = base_url+"/"+bean.getImgSrc()+"&tokenId="+ SpUtils.getInstance(mContext).getString("token_id","");
        }else{
            if (TextUtils.isEmpty(bean.getNewImgSrc())) {
                imgSrc = "a";
            }else {
                imgSrc = base_url+"/"+bean.getNewImgSrc();
            }
        }

        GlideLoader.getInstance().loadImage(holder.ivIcon,imgSrc,R.drawable.loading_small);

        //商品名
        holder.tvName.setText(bean.getGoodsName());
//显示商品数量
        if("1".equals(bean.getShowNumSign())){
            // The count text is written only when non-empty, so an empty count leaves the layout's
            // default text in the visible panel.
            holder.llGoodsNum.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(bean.getGoodsNum())){
                holder.textViewGoodsNum.setText(bean.getGoodsNum());
            }
        }else {
            holder.llGoodsNum.setVisibility(View.GONE);
        }
//外地
        if (isDiyId0115) {
            // In this mode, the second-store panel is shown and the local labels get their local
            // prefix. The second-store count row follows getShowNumSign1.
            holder.txt_bendikucun.setText("本地库存: ");
            holder.txt_bendiNum.setText("数量: ");
            holder.ll_waidi.setVisibility(View.VISIBLE);
            if ("1".equals(bean.getShowNumSign1())) {
                holder.ll_weidenumber.setVisibility(View.VISIBLE);
            } else {
                holder.ll_weidenumber.setVisibility(View.GONE);
            }
            holder.tv_waidikucun.setText(bean.getOtherStoreState());
            holder.tv_waidiNum.setText(bean.getOtherGoodsNum());
        } else {
            holder.ll_waidi.setVisibility(View.GONE);
            holder.txt_bendikucun.setText("库存: ");
            holder.txt_bendiNum.setText("数量: ");
        }

        // An empty store state leaves the layout's default text, since the row is freshly
        // inflated.
        if(!TextUtils.isEmpty(bean.getStoreState())){
            holder.textViewStatus.setText(bean.getStoreState());
        }


        holder.tvGoodsNmuber.setText(""+bean.getBuyNumber());//商品数量；

        //价格
        //本价
        holder.tvPrice.setText("\u00a5"+bean.getPrice());
        //原价
        if(!TextUtils.isEmpty(bean.getOldPrice()) && Mutils.string2double(bean.getPrice())!= Mutils.string2double(bean.getOldPrice())){
            // The old price shows struck through only when it is non-empty and differs numerically
            // from the current price. Commas are removed from the displayed old price.
            holder.tvOldPrice.setVisibility(View.VISIBLE);
            holder.tvOldPrice.setText("\u00a5"+bean.getOldPrice().replace(",",""));
            holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            holder.tvOldPrice.setVisibility(View.GONE);
        }

        // The pay reduction takes precedence over the discount. Each is ignored when empty or
        // exactly "0", and when both are ignored the coupon panel is hidden.
        String favourableOne = bean.getFavourableOne();
        String discount = bean.getDiscount();
        if(!TextUtils.isEmpty(favourableOne) && ! favourableOne.equals("0")){

            holder.ll_coupon.setVisibility(View.VISIBLE);
            holder.tv_coupon_title.setText("支付立减");
            holder.tv_coupon_content.setText(favourableOne+"元");

        }else if(!TextUtils.isEmpty(discount) && ! discount.equals("0")){
            holder.ll_coupon.setVisibility(View.VISIBLE);
            holder.tv_coupon_title.setText("线上支付");
            // The discount value is turned into a tenths rating as (100 - discount) / 10 and
            // passed through Mutils.removeZero before display. For example, discount "15" gives 85
            // / 10 = 8.5, shown with 折.
            String zhe = ""+Arith.div(""+Arith.sub("100",discount),"10",2);
            zhe = Mutils.removeZero(zhe);
            holder.tv_coupon_content.setText(zhe+"折");

        }else{
            holder.ll_coupon.setVisibility(View.GONE);
        }



        // The checkbox look is only a background swap driven by the bean flag. Toggling happens
        // through the listener and setCheck, which redraws.
        if (bean.isCheckFlag()) {
            holder.cbCheck.setBackgroundResource(R.drawable.checkbox_pressed);
        } else {
            holder.cbCheck.setBackgroundResource(R.drawable.checkbox_normal);
        }

        //monitor
        holder.tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each handler reports the position captured when this row was built, which
                // matches the list only until the data changes and rows are rebuilt.
                if (mItemListener != null) {
                    mItemListener.onReduce(view, position);
                }
            }
        });

        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    mItemListener.onAdd(view, position);
                }
            }
        });

        holder.tvGoodsNmuber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    mItemListener.onClickNumber(view, position);
                }
            }
        });

        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    mItemListener.onAdd(view, position);
                }
            }
        });

        holder.rl_Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    mItemListener.onCheck(view, position);
                }
            }
        });

        holder.ll_house_batch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    mItemListener.onHouseClick(view,position);
                }
            }
        });

        //monitor
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap anywhere on the row outside the inner clickable views is reported as
                // onClick.
                if (mItemListener != null) {
                    mItemListener.onClick(view, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Strips commas before parsing, so "1,200" becomes 1200. Null, empty or unparseable input
     * returns 0 instead of throwing.
     */
    public int string2int(String s) {
        try {
            if (TextUtils.isEmpty(s)) {
                return 0;
            } else {
                return Integer.valueOf(s.replaceAll(",", ""));
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Each callback receives the clicked view and the row position. The reduce, add, count, check
     * and warehouse-batch controls and the whole row each map to one method. The adapter itself
     * changes nothing on a click, so count and check updates must come back through setBuyNumber,
     * updateItem or setCheck.
     */
    public interface OnItemClickListener {
        void onReduce(View view, int position);

        void onAdd(View view, int position);

        void onClick(View view, int position);

        void onCheck(View view, int position);

        void onHouseClick(View view, int position);

        void onClickNumber(View view, int position);
    }

    public OnItemClickListener getItemListener() {
        return mItemListener;
    }

    /**
     * Takes effect on rows built after the next redraw, because existing row listeners read this
     * field when clicked.
     */
    public void setOnItemClickListener(OnItemClickListener itemListener) {
        mItemListener = itemListener;
    }

}
