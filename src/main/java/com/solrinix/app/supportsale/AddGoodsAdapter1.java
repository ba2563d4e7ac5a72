/*
 * Binds transfer-goods entries to rows showing name, batch name and quantity, reusing inflated
 * rows through a ViewHolder stored in the row's tag. The isMall flag chooses which cart icon each
 * row shows, and cart-icon taps are forwarded by position to the registered CarSelectListener.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.bean.DiaoBoGoodsBean;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class AddGoodsAdapter1 extends BaseAdapter {

    protected static final String TAG = "AddGoodsAdapter1";
    /**
     * Optional callback for cart-icon taps; while null those taps are ignored.
     */
    CarSelectListener carSelectListener = null;
    private Activity mActivity;
    private LayoutInflater inflater;
    private List<DiaoBoGoodsBean.ResultBean> goodsList;
    private boolean isMall;

    /**
     * Read on every bind, so it affects rows bound after the call.
     */
    public void setMall(boolean mall) {
        isMall = mall;
    }

    public AddGoodsAdapter1(Activity activity, List<DiaoBoGoodsBean.ResultBean> goodsList) {
        this.mActivity = activity;
        this.goodsList = goodsList;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * interface  Listener
     */
    public interface CarSelectListener {
        /**
         * Gets the tapped row's index into the list passed to the constructor.
         */
        void carSelect(int position);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        if (goodsList != null) {
            return goodsList.size();
        }
        return 0;
    }

    @Override
    public DiaoBoGoodsBean.ResultBean getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final View view;
        // A recycled row keeps its holder in the tag, so all fields below are reset on each bind.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_goods1, null);
            holder.textViewName = (AdaptableTextView) view.findViewById(R.id.tv_goodName);
            holder.txt_pici = (TextView) view.findViewById(R.id.txt_pici);
            holder.tv_goodNum = view.findViewById(R.id.tv_goodNum);
            holder.imageViewCar = (ImageView) view.findViewById(R.id.iv_shopcar);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        final DiaoBoGoodsBean.ResultBean goodsEntity = goodsList.get(position);

        holder.textViewName.setText(goodsEntity.getName());
        holder.txt_pici.setText(goodsEntity.getGoodsBatchName());
        // Appending an empty string makes the value a String, so the text overload of setText is
        // used and a number is never looked up as a resource id.
        holder.tv_goodNum.setText(goodsEntity.getNum() + "");
        // The icon is set in both branches so a recycled row never keeps the other mode's icon.
        if (isMall) {
            holder.imageViewCar.setImageResource(R.drawable.add_goods_car);
        } else {
            holder.imageViewCar.setImageResource(R.drawable.sale_shopcar);
        }
        // Rebound each time so the listener reports the row's current position.
        holder.imageViewCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carSelectListener != null) {
                    carSelectListener.carSelect(position);
                }
            }
        });

        return view;
    }

    public CarSelectListener getCarSelectListener() {
        return carSelectListener;
    }

    public void setCarSelectListener(CarSelectListener listener) {
        this.carSelectListener = listener;
    }

    static class ViewHolder {
        public AdaptableTextView textViewName;
        public TextView txt_pici;
        public ImageView imageViewCar;
        public TextView tv_goodNum;
    }

}
