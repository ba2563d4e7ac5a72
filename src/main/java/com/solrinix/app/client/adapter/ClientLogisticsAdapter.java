/*
 * Binds one row per logistics record. A row shows either a single goods item with its picture and
 * count, or, when the record holds more than one goods entry, a horizontal strip of pictures with
 * a summed count. Each row also shows freight company details, an optional remark, an optional
 * courier line and a timeline of tracking messages. getView picks the layout branch from the goods
 * list size and builds a fresh MoreImageAdapter and logMsgAdapter on every bind. Taps go to the
 * two listeners set from outside, and image URLs use the base url and token id read once in the
 * constructor.
 */
package com.solrinix.app.client.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.ClientLogBean;
import com.solrinix.app.client.view.HorizontalListView;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.app.view.MyListview;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClientLogisticsAdapter extends BaseAdapter {
    /**
     * Kept as the caller's list rather than a copy, so getCount and getItem reflect whatever the
     * caller puts in it.
     */
    private List<ClientLogBean.LogDetails> beans;
    private Activity mActivity;
    /**
     * Read once at construction, so later SpUtils changes do not reach an existing adapter. Every
     * image URL is baseUrl, a slash, the image path, then &tokenId= and tokenId.
     */
    public String baseUrl, tokenId;
    public ClientLogisticsAdapter(Activity mActivity, List<ClientLogBean.LogDetails> mDetails){
        this.mActivity=mActivity;
        beans=mDetails;
        baseUrl = SpUtils.getInstance(mActivity).getString("base_url",null);
        tokenId= SpUtils.getInstance(mActivity).getString("token_id", "");
    }
    @Override
    public int getCount() {
        return beans.size();
    }
    @Override
    public ClientLogBean.LogDetails getItem(int position) {
        return beans.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses convertView and its tagged ViewHolder when one is given. Because rows are
        // recycled, each branch below sets visibility, text and color on the views it uses, or the
        // previous record's state would show through.
        ViewHolder holder;
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_client_log_father, null);//实例化适配器布局

            holder.llOneContent = (LinearLayout) view.findViewById(R.id.ll_one_content);
            holder.ivGood = (ImageView) view.findViewById(R.id.iv_good);
            holder.tvGoodNum = (TextView) view.findViewById(R.id.tv_good_num);
            holder.tvOneLogCom = (TextView) view.findViewById(R.id.tv_log_com);
            holder.tvOneLogPhone = (TextView) view.findViewById(R.id.tv_log_phone);
            holder.tvOneLogNumber = (TextView) view.findViewById(R.id.tv_log_odd_number_one);
            holder.tvCourier = (TextView) view.findViewById(R.id.tv_courier);
            holder.llPhone = (LinearLayout) view.findViewById(R.id.ll_tophone);


            holder.llMoreContent = (LinearLayout) view.findViewById(R.id.ll_more_content);
            holder.remakeLayout=(LinearLayout) view.findViewById(R.id.remakeLayout);
            holder.llMoreGoods = (LinearLayout) view.findViewById(R.id.ll_more_goods);
            holder.hlvImage = (HorizontalListView) view.findViewById(R.id.lv_image);
            holder.lvLogs = (MyListview) view.findViewById(R.id.lv_log_msg);
            holder.tvGoodsNum = (TextView) view.findViewById(R.id.tv_sum_number);

            holder.tvMoreLogCom = (TextView) view.findViewById(R.id.tv_log_com_more);
            holder.tvMoreLogPhone = (TextView) view.findViewById(R.id.tv_log_phone_more);
            holder.tvMoreLogNumber = (TextView) view.findViewById(R.id.tv_log_odd_number_more);
            holder.tv_remake = (TextView) view.findViewById(R.id.tv_remake);

            view.setTag(holder);//绑定ViewHolder对象
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();//取出holder对象
        }
        // The goods list and the freight object are used without null checks, so each record must
        // carry both.
        final ClientLogBean.LogDetails bean = getItem(position);
        final List<ClientLogBean.LogDetails.goodDetails> goodsJArray = bean.getGoodsJArray();
        final ClientLogBean.LogDetails.freightInfo info=bean.getFreightJObject();
        // More than one goods entry selects the multi-goods layout. Otherwise the single layout
        // reads index 0, so a record is expected to hold at least one goods entry.
        if (goodsJArray.size() > 1) {
            holder.llMoreContent.setVisibility(View.VISIBLE);
            holder.llOneContent.setVisibility(View.GONE);
            int totalTross=0;
            //图片集合
            imgs = new ArrayList<>();
            // Collects picture paths in goods order and sums the counts parsed by
            // Mutils.string2int; entries with num "2" and "3" give the label 共5件.
            for (int j=0;j<goodsJArray.size();j++) {
                imgs.add(goodsJArray.get(j).getImgSrc());
                totalTross+=Mutils.string2int(goodsJArray.get(j).getNum());
            }
            holder.tvGoodsNum.setText("共" + totalTross + "件");
            //如果多个商品，就显示多个图片
            MoreImageAdapter imageAdapter = new MoreImageAdapter(imgs);
            holder.hlvImage.setAdapter(imageAdapter);
            // Both layouts hand the whole bean to toDetailListener. The tap is dropped when
            // ZCUtils.isFastClick() reports true or no listener is set.
            holder.llMoreGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ZCUtils.isFastClick()) {
                        return;
                    }
                    if (toDetailListener != null) {
                        toDetailListener.lookDetail(bean);
                    }
                }
            });

            // The remark row shown here is hidden again below when the freight company is empty,
            // so a remark appears only together with freight data; a record with a remark but no
            // company shows no remark.
            if (!TextUtils.isEmpty(info.getRemark())){
                holder.remakeLayout.setVisibility(View.VISIBLE);
                holder.tv_remake.setText(""+info.getRemark());
                holder.tv_remake.setTextColor(mActivity.getResources().getColor(R.color.black));
            }else{
                holder.remakeLayout.setVisibility(View.GONE);
            }

            //设置物流数据内容
            if (TextUtils.isEmpty(info.getFreightCom())) {
                holder.tvMoreLogCom.setText("暂无数据");
                holder.tvMoreLogPhone.setText("暂无数据");
                holder.tvMoreLogNumber.setText("暂无数据");
                holder.tvMoreLogCom.setTextColor(mActivity.getResources().getColor(R.color.gray1));
                holder.tvMoreLogPhone.setTextColor(mActivity.getResources().getColor(R.color.gray1));
                holder.tvMoreLogNumber.setTextColor(mActivity.getResources().getColor(R.color.gray1));
                holder.remakeLayout.setVisibility(View.GONE);
            } else {
                holder.tvMoreLogCom.setText(info.getFreightCom());
                holder.tvMoreLogPhone.setText(info.getFreightTel());
                holder.tvMoreLogNumber.setText(info.getFreightNumber());
                holder.tvMoreLogCom.setTextColor(mActivity.getResources().getColor(R.color.black));
                holder.tvMoreLogPhone.setTextColor(mActivity.getResources().getColor(R.color.black));
                holder.tvMoreLogNumber.setTextColor(mActivity.getResources().getColor(R.color.black));
            }
        } else {
            holder.llMoreContent.setVisibility(View.GONE);
            holder.llOneContent.setVisibility(View.VISIBLE);
            // The single layout shows the count string as given, without the parsing used for the
            // summed multi-goods count.
            String number = goodsJArray.get(0).getNum();
            holder.tvGoodNum.setText("共" + number + "件");
            holder.llOneContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ZCUtils.isFastClick()) {
                        return;
                    }
                    if (toDetailListener != null) {
                        toDetailListener.lookDetail(bean);
                    }
                }
            });
            //图加载
            GlideLoader.getInstance().loadImage(holder.ivGood, baseUrl + "/" + goodsJArray.get(0).getImgSrc() + "&tokenId=" + tokenId, R.drawable.loading_small);
            if (!TextUtils.isEmpty(info.getRemark())){
                holder.remakeLayout.setVisibility(View.VISIBLE);
                holder.tv_remake.setText(""+info.getRemark());
                holder.tv_remake.setTextColor(mActivity.getResources().getColor(R.color.black));
            }else{
                holder.remakeLayout.setVisibility(View.GONE);
            }
            //设置物流数据内容
            if (TextUtils.isEmpty(info.getFreightCom())) {
                holder.tvOneLogCom.setText("暂无数据");
                holder.tvOneLogPhone.setText("暂无数据");
                holder.tvOneLogNumber.setText("暂无数据");
                holder.tvOneLogCom.setTextColor(mActivity.getResources().getColor(R.color.gray1));
                holder.tvOneLogPhone.setTextColor(mActivity.getResources().getColor(R.color.gray1));
                holder.tvOneLogNumber.setTextColor(mActivity.getResources().getColor(R.color.gray1));
                holder.remakeLayout.setVisibility(View.GONE);
            } else {
                holder.tvOneLogCom.setText(info.getFreightCom());
                holder.tvOneLogPhone.setText(info.getFreightTel());
                holder.tvOneLogNumber.setText(info.getFreightNumber());
                holder.tvOneLogCom.setTextColor(mActivity.getResources().getColor(R.color.black));
                holder.tvOneLogPhone.setTextColor(mActivity.getResources().getColor(R.color.black));
                holder.tvOneLogNumber.setTextColor(mActivity.getResources().getColor(R.color.black));
            }
        }
        //配送信息
        if (TextUtils.isEmpty(info.getTel())){
            holder.llPhone.setVisibility(View.GONE);
        }else{
            holder.llPhone.setVisibility(View.VISIBLE);
            holder.tvCourier.setText(info.getMainDriver());
            holder.llPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ZCUtils.isFastClick()) {
                        return;
                    }
                    if (toPhoneListener != null) {
                        toPhoneListener.toDoPhone(info);
                    }
                }
            });
        }
        List<ClientLogBean.LogDetails.InfoOne> mlogList = new ArrayList<>(info.getFreightInfos());
        // Collections.reverse works on a copy, so the bean's own list keeps its order. logMsgAdapter then
        // highlights whatever ends up at index 0.
        Collections.reverse(mlogList);//集合反转
        // A new timeline adapter each bind; for tracking entries a, b, c the adapter receives c,
        // b, a, so c is drawn as the current step.
        logMsgAdapter mlogAdapter = new logMsgAdapter(mlogList);
        holder.lvLogs.setAdapter(mlogAdapter);
        return view;
    }
    /**
     * One inflated row holds both layout variants, so the holder caches views of both and only
     * visibility switches between them.
     */
    class ViewHolder {
        LinearLayout llOneContent;
        ImageView ivGood;
        TextView tvGoodNum, tvOneLogCom, tvOneLogPhone, tvOneLogNumber;
        LinearLayout llMoreContent;
        LinearLayout llMoreGoods;
        HorizontalListView hlvImage;
        MyListview lvLogs;
        TextView tvGoodsNum;
        LinearLayout remakeLayout;
        TextView tv_remake;
        TextView tvMoreLogCom, tvMoreLogPhone, tvMoreLogNumber ,tvCourier;
        LinearLayout llPhone;
    }

    /**
     * Registered from outside to open a record's details; the adapter calls it with the row's
     * bean.
     */
    public interface ToDetailListener {
        void lookDetail(ClientLogBean.LogDetails bean);
    }
    ToDetailListener toDetailListener;

    public ToDetailListener getToDetailListener() {
        return toDetailListener;
    }

    public void setToDetailListener(ToDetailListener toDetailListener) {
        this.toDetailListener = toDetailListener;
    }




    /**
     * Rewritten by each multi-goods bind, so it holds the pictures of whichever such row was bound
     * last.
     */
    public List<String> imgs = new ArrayList<>();

    /**
     * Feeds the horizontal picture strip. It inflates a new item view on every call and ignores
     * convertView.
     */
    class MoreImageAdapter extends BaseAdapter {
        private List<String> imgs;

        public MoreImageAdapter(List<String> imgsD) {
            imgs = imgsD;
        }

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public Object getItem(int position) {
            return imgs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // All pictures report id 0, so ids cannot tell them apart.
            return 0;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_shoporder, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageview_more);
            String url = imgs.get(position);
            GlideLoader.getInstance().loadImage(imageView, baseUrl + "/" + url + "&tokenId=" + tokenId, R.drawable.loading_small);

            return view;
        }
    }

    /**
     * Feeds the tracking timeline. Position 0 is drawn in green with a green dot and no line above
     * it, and the last position has no line below it. Rows in between show both lines and the
     * default gray dot.
     */
    private class logMsgAdapter extends BaseAdapter {
        List<ClientLogBean.LogDetails.InfoOne>  details;

        public logMsgAdapter(List<ClientLogBean.LogDetails.InfoOne> mlogList) {
            super();
            details = mlogList;
        }

        @Override
        public int getCount() {
            return details.size();
        }

        @Override
        public ClientLogBean.LogDetails.InfoOne getItem(int position) {
            return details.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view=null;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_log_childer, null);//实例化适配器布局

                holder.tvLogDate = (TextView) view.findViewById(R.id.tv_log_date);
                holder.tvLogMsg = (AdaptableTextView) view.findViewById(R.id.tv_log_msg);
                holder.topLine=view.findViewById(R.id.view1);
                holder.bottomLine=view.findViewById(R.id.view2);
                holder.ivIcon=(ImageView) view.findViewById(R.id.imageview);
                // Captures the layout's own colors and icon once per inflated view, so a recycled
                // view that was the green first row can be put back to the default look.
                holder.defaultDateColor = holder.tvLogDate.getTextColors();
                holder.defaultMsgColor = holder.tvLogMsg.getTextColors();
                holder.defaultIcon = holder.ivIcon.getDrawable();
                view.setTag(holder);//绑定ViewHolder对象
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();//取出ViewHolder对象
            }
            ClientLogBean.LogDetails.InfoOne info=getItem(position);
            // Resets to the default look before applying first and last styling. With three
            // entries, position 0 turns green with no top line, position 2 loses its bottom line,
            // and position 1 keeps both. A single entry is both first and last, so both lines are
            // hidden.
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.ivIcon.setBackgroundResource(R.drawable.base_gray_cicle);
            holder.tvLogDate.setTextColor(holder.defaultDateColor);
            holder.tvLogMsg.setTextColor(holder.defaultMsgColor);
            holder.ivIcon.setImageDrawable(holder.defaultIcon);
            if (position==0){
                holder.topLine.setVisibility(View.INVISIBLE);
                holder.tvLogDate.setTextColor(Color.parseColor("#7DC163"));
                holder.tvLogMsg.setTextColor(Color.parseColor("#7DC163"));
                holder.ivIcon.setImageDrawable(null);
                holder.ivIcon.setBackgroundResource(R.drawable.base_green_cicle);
            }
            if (position==details.size()-1){
                holder.bottomLine.setVisibility(View.INVISIBLE);
            }
            holder.tvLogMsg.setText(info.getInfos());
            holder.tvLogDate.setText(info.getDates());

            return view;
        }
        class ViewHolder {
            TextView tvLogDate;
            AdaptableTextView tvLogMsg;
            ImageView ivIcon;
            View topLine,bottomLine;
            ColorStateList defaultDateColor, defaultMsgColor;
            Drawable defaultIcon;
        }
    }


    /**
     * Receives the freight info when the courier line is tapped.
     */
    public interface ToPhoneListener {
        void toDoPhone(ClientLogBean.LogDetails.freightInfo infoOne);
    }
    ToPhoneListener toPhoneListener;

    public ToPhoneListener getToPhoneListener() {
        return toPhoneListener;
    }

    public void setToPhoneListener(ToPhoneListener toPhoneListener) {
        this.toPhoneListener = toPhoneListener;
    }
}
