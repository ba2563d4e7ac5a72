/*
 * Lists first-level car types, where each row shows the type name above a HeaderGridView of that
 * type's second-level tags. getView binds the type and gives the row's grid a new
 * CarTagDetailAdapter over that type's items. The inner adapter is rebuilt on every bind, recycled
 * rows included, and inflates its cells through the outer mActivity.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.client.bean.GoodsCarTypeBean;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 配件车型适配器
 */
public class GoodsCarTypeAdapter extends BaseAdapter {

    private Activity mActivity;
    /**
     * Must not be null, because getCount reads its size without a check.
     */
    private List<GoodsCarTypeBean.CarTypeDetails> Datas;

    public GoodsCarTypeAdapter(Activity pActivity,List<GoodsCarTypeBean.CarTypeDetails> entities){
        mActivity=pActivity;
        Datas=entities;
    }

    @Override
    public int getCount() {
        // Same as returning the size; an empty list gives 0.
        if (Datas.size()!=0) {
            return Datas.size();
        }else{
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return Datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView==null){
            mViewHolder=new ViewHolder();
            convertView=View.inflate(mActivity, R.layout.item_fragment_goodcartype, null);
            mViewHolder.gvTagDetail = (HeaderGridView) convertView.findViewById(R.id.gv_carType);
            mViewHolder.tvName=(TextView)convertView.findViewById(R.id.tv_carTag);

            //为View设置Tag
            convertView.setTag(mViewHolder);
        }else{
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        //根据一级车型的位置获取到其对象，并完成数据绑定
       GoodsCarTypeBean.CarTypeDetails entity = Datas.get(position);

        mViewHolder.tvName.setText(entity.getName());

       // A fresh inner adapter on each bind replaces whatever a recycled row's grid held, so a
       // reused row never shows another type's tags.
       CarTagDetailAdapter adapter = new CarTagDetailAdapter(entity.getItems());
        mViewHolder.gvTagDetail.setAdapter(adapter);

        return convertView;
    }


    /**
     * Caches the grid and name views so recycled rows skip findViewById.
     */
    class ViewHolder{
        HeaderGridView gvTagDetail;
       TextView tvName;
    }

    /**
     * A non-static inner class, so it can use the outer mActivity to inflate cells.
     */
    class CarTagDetailAdapter extends BaseAdapter {

        private List<GoodsCarTypeBean.CarTypeDetails.CarTagDetails> carTagDetails;

        public CarTagDetailAdapter(List<GoodsCarTypeBean.CarTypeDetails.CarTagDetails> pcarTagDetails) {
            carTagDetails = pcarTagDetails;
        }

        @Override
        public int getCount() {
            // A type whose items are null shows an empty grid.
            if (carTagDetails != null) {
                return carTagDetails.size();
            } else {
                return 0;
            }
        }

        @Override
        public GoodsCarTypeBean.CarTypeDetails.CarTagDetails getItem(int position) {
            return carTagDetails.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every id is 0, so ids cannot tell tags apart; getItem(position) identifies one.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder2 mViewHolder;
            if(convertView==null){
                mViewHolder=new ViewHolder2();
                convertView= LayoutInflater.from(mActivity).inflate(R.layout.item_cartypetext,null);
                mViewHolder.tvCarTagDetail=(TextView)convertView.findViewById(R.id.tv_carTagDetail);
                convertView.setTag(mViewHolder);
            }else{
                mViewHolder=(ViewHolder2)convertView.getTag();
            }

            // Reads through getItem, so binding uses the same list that getCount and getItem use.
            GoodsCarTypeBean.CarTypeDetails.CarTagDetails carTagDetail = getItem(position);
            mViewHolder.tvCarTagDetail.setText(carTagDetail.getName());
            return convertView;
        }
    }

    /**
     * Kept apart from ViewHolder so tag cells use their own holder type. The outer code may read
     * its private field because Java lets the enclosing class reach nested private members.
     */
    static class ViewHolder2 {
        private TextView tvCarTagDetail;
    }
}
